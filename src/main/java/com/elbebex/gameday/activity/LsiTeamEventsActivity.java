package com.elbebex.gameday.activity;

import com.elbebex.gameday.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.Lantern;
import com.elbebex.gameday.config.LanternDomain;
import com.elbebex.gameday.fragment.adapter.EventListAdapter;
import com.elbebex.gameday.model.OrgDetails;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.service.listener.IGetEventsListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.BackgroundView;
import com.elbebex.gameday.view.BackgroundView.HorizontalAnchor;
import com.elbebex.gameday.view.BackgroundView.VerticalAnchor;
import com.elbebex.util.NullSafeUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists a site's events, newest first, and a tap opens that event's order feed. Startup checks the
 * network, then location, then loads the organisation's details.
 */
public class LsiTeamEventsActivity extends LsiAbstractActivity implements IGetEventsListener {

	@Override
	public int getPrimaryColor() {
		return 0xff404040;
	}

	private LanternServiceProxy m_serviceProxy;
	EventListAdapter m_adapter;
	SiteOfSale m_site;

	public LanternServiceProxy getServiceProxy() {
		return m_serviceProxy;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidUtils.setLogo(this, R.drawable.gameday_icon);
		setContentView(R.layout.view_team_events);

		setProgressMessage(R.string.lanternTitleLoadingSchedule);

		BackgroundView background = (BackgroundView) findViewById(R.id.backgroundView);
		background.setAnchor(HorizontalAnchor.CENTER, VerticalAnchor.TOP);
		background.setImageResource(R.drawable.lsi_background);

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// With no active network, OK and back both finish the activity. The return comes before
		// the proxy is created, so m_serviceProxy stays null.
		if (net == null || !net.isConnectedOrConnecting()) {
			setProgressMessage(null);
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(getString(R.string.lanternErrorConnectToNetwork));
			b.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			b.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
			b.show();
			return;
		}

		Customer customer = new Customer();
		// The customer is identified by the device's ANDROID_ID.
		customer.setThirdPartyId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

		Lantern.initialize(this, "APP_ID_PLACEHOLDER", "ENCRYPTION_KEY_PLACEHOLDER", customer, LanternDomain.PRODUCTION, ChargeEnvironment.PRODUCTION);

		// The proxy exists on every path from here on, including the location prompt, so onDestroy
		// can shut it down.
		m_serviceProxy = new LanternServiceProxy(this);

		if (!LanternService.isGpsEnabled(this)) {
			setProgressMessage(null);
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(getString(R.string.lanternErrorEnableLocationServices));
			b.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Opens the system location settings and closes this screen, so the user has
					// to come back to it.
					startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					finish();
				}
			});
			b.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			b.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
			b.show();
			return;
		}

		m_serviceProxy.getOrgDetails(new AbstractResponseHandler<OrgDetails>() {
			@Override
			public void handleResponse(OrgDetails payload) {
				if (payload != null) {
					m_site = payload.getSite();
				}
				// A null payload or a missing site finishes the activity. init() runs only once a
				// site is known, because it reads m_site.getId().
				if (m_site == null) {
					finish();
				} else {
					init();
				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (m_serviceProxy != null) {
			m_serviceProxy.shutdown();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onEventsLoaded(List eventList) {
		setProgressMessage(null);
		// Clearing first makes a repeated load replace the list rather than append to it.
		m_adapter.clear();
		// Arguments are swapped (e2 before e1) to sort newest first. This sorts the caller's list
		// in place and assumes every element is an Event.
		java.util.Collections.sort(eventList, new Comparator<Event>() {
			@Override
			public int compare(Event e1, Event e2) {
				return NullSafeUtils.compare(e2.getEventStart(), e1.getEventStart());
			}
		});
		m_adapter.addAll(eventList);
	}

	final void init() {
		// The adapter is kept if init runs again.
		if (m_adapter == null) {
			m_adapter = new EventListAdapter(this);
		}

		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(m_adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				Event event = m_adapter.getItem(position);
				Intent intent = new Intent(LsiTeamEventsActivity.this, LsiOrderFeedActivity.class);
				AndroidUtils.putExtraObject(intent, event);
				startActivity(intent);
			}
		});
		m_serviceProxy.getEventsForSite(m_site.getId(), this);
	}

}
