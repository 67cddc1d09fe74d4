/*
 * A page that lets the user pick a meeting time on a labelled seek bar and a meeting spot on an
 * embedded map, then writes both into the group and moves the enclosing PageView forward. setEvent
 * must supply the event data and group before onVisible runs, before any button tap and before the
 * map becomes ready, since all of these read m_event and m_group. onVisible fills the seek bar,
 * attendee count, place name and venue icon. The edit button opens an address dialog, and a site
 * saved there updates the title, the event's site map and the group's venue id. The host must
 * forward its lifecycle calls so the MapView works.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.dialog.AddressDialog;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.EventDataUtils;
import com.elbebex.gameday.view.page.IPage;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.gameday.view.tile.ILifecycleView;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.grid.GridPoint;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class MeetingLocationView extends LinearLayout implements IPage, ILifecycleView
{
	public MeetingLocationView(Context context)
	{
		super(context);

		init(context);
	}

	public MeetingLocationView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init(context);
	}

	@SuppressLint("NewApi")
	public MeetingLocationView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		init(context);
	}

	/**
	 * Looks the id up among the views inflated in init, so it must name a TextView in that layout.
	 */
	final void setText(int nId, String sText)
	{
		TextView text = (TextView) findViewById(nId);

		text.setText(sText);
	}

	/**
	 * Assigned in init; its selection is read back as a Date when the next button is tapped.
	 */
	LabelSeekBar m_seekBar;

	protected void init(Context context)
	{
		final LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with this as the root attaches the layout's views as children, so every
		// findViewById call below resolves against them.
		inf.inflate(R.layout.meeting_location, this);

		AndroidUtils.setLatoLight(this, R.id.meetingLocationTitle);
		AndroidUtils.setLatoLight(this, R.id.friendText);
		AndroidUtils.setLatoLight(this, R.id.attendeesText);
		AndroidUtils.setLatoLight(this, R.id.numAttendeesText);
		AndroidUtils.setLatoLight(this, R.id.numAttendees);
		AndroidUtils.setLatoLight(this, R.id.meetingWhere);

		View buttonNext = findViewById(R.id.nextButton);

		int nButtonColor = AndroidUtils.getPrimaryColor(context);
		// The contrasting text colour keeps the meet-up label readable whatever primary colour the
		// app uses.
		AndroidUtils.setBackground(buttonNext, new ButtonDrawable(null, nButtonColor, getContext().getString(R.string.meetUp), null, AndroidUtils.getLatoLight(context), 20, null, true, ColorUtils.getContrastingColor(nButtonColor)));

		View editButton = findViewById(R.id.editBtn);

		AndroidUtils.setBackground(editButton, new ButtonDrawable(getContext(), R.drawable.button_edit, 0));

		editButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog starts from the currently resolved meeting site, and its result is
				// first sent through the service proxy's putCustomSite. Only the site returned by
				// that call changes the page and the group.
				new AddressDialog(m_event.customer, m_event.getMeetingLocationSite(m_group),
						false, new AbstractResponseHandler<SiteOfSale>() {
					@Override
					public void handleResponse(SiteOfSale site) {
						if (site != null) {
							AndroidUtils.getServiceProxy(getContext()).putCustomSite(site, new AbstractResponseHandler<SiteOfSale>() {
								@Override
								public void handleResponse(SiteOfSale site) {
									if (site != null) {
										setText(R.id.meetingLocationTitle, site.getName());
										// The event's site map and the group's venue id are
										// updated together with the same site id.
										m_event.mapGroupMeetingLocations.put(site.getId(), site);
										m_group.setVenueSiteId(site.getId());

										// A zero location counts as unset, so the camera only
										// moves for a real coordinate. The map may also not be
										// ready yet.
										if (m_googleMap != null && site.getLocation() != null && ! site.getLocation().isZero()) {
											m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(site.getLocation().getLatitudeDouble(), site.getLocation().getLongitudeDouble()), 16.0f));
										}
									}
								}
							});
						}
					}
				}).show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), null);
			}
		});

		buttonNext.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// With no event set, neither time nor place is saved, but the page still advances.
				if (m_event != null) {
					// The cast requires that every seek-bar entry the user can select is a Date.
					m_group.setMeetingTime((Date) m_seekBar.getSelection());

					if (m_googleMap != null) {
						CameraPosition cameraPosition = m_googleMap.getCameraPosition();

						if (cameraPosition != null) {
							if (cameraPosition.target != null) {
								// The stored location is the map camera's centre, not the site's
								// coordinate, so panning the map is how the user picks the exact
								// spot.
								m_group.setMeetingLocation(new GridPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
							}
						}
					}
				}

				// The page only advances when this view sits directly inside a PageView.
				if (getParent() instanceof PageView)
				{
					((PageView)getParent()).nextPage();
				}
			}});

		m_seekBar = (LabelSeekBar) findViewById(R.id.meetingTimeSeekBar);
		m_seekBar.setColor(AndroidUtils.getPrimaryColor(getContext()));
		m_seekBar.setAdapter(new ILabelSeekBarAdapter(){

			// Uses the meeting site's own time zone when a site resolves, and the device default
			// otherwise, so the times shown are local to the venue.
			private TimeZone getTimeZone()
			{
				SiteOfSale site = m_event.getMeetingLocationSite(m_group);

				if (site != null)
					return AndroidUtils.getTimeZone(site.getTimeZoneId());

				return TimeZone.getDefault();
			}

			@Override
			public String getLabel(int nPosition, Object data) {


				if (data instanceof Date)
				{
					Calendar cal = GregorianCalendar.getInstance(getTimeZone());
					cal.setTime((Date) data);

					// Only whole, even hours get a tick label. For example, 14:00 formats with
					// "ha" as "2PM" and is shown as "2pm", while 15:00 and 14:30 fall through to
					// null and get no label.
					if ((cal.get(Calendar.MINUTE) == 0) && ((cal.get(Calendar.HOUR_OF_DAY) % 2) == 0)) {
						return DateUtils.format(getTimeZone(), (Date) data, "ha").toLowerCase();
					}
				}
				else
				if (data instanceof String)
				{
					return (String) data;
				}

				return null;
			}

			@Override
			public String getThumbLabel(int nPosition, Object data) {
				// Unlike the tick labels, the thumb label is shown for every position, and it
				// assumes the data is a Date.
				return DateUtils.formatShortTime(getTimeZone(), (Date) data).toLowerCase();
			}});




		m_map = (MapView) findViewById(R.id.mapview);
		// The map loads asynchronously and m_googleMap stays null until this callback runs, which
		// is why every other use checks it for null.
		m_map.getMapAsync(new OnMapReadyCallback(){

			@Override
			public void onMapReady(GoogleMap googleMap) {
				m_googleMap = googleMap;

				// Any setup error is logged, so a failure leaves the map partly set up rather
				// than crashing the page.
				try {
					m_googleMap.getUiSettings().setCompassEnabled(false);
					m_googleMap.getUiSettings().setRotateGesturesEnabled(false);
		        	m_googleMap.getUiSettings().setTiltGesturesEnabled(false);
		        	m_googleMap.getUiSettings().setZoomControlsEnabled(false);

		        	m_googleMap.setMapType(4);

		        	MapsInitializer.initialize(context);

		        	// Centres the map on the saved site at zoom 16 once the map is ready; the same
		        	// check and camera move are repeated wherever the site can change.
		        	SiteOfSale site = m_event.getMeetingLocationSite(m_group);

		        	if (site != null && site.getLocation() != null && ! site.getLocation().isZero()) {
		        		m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng( site.getLocation().getLatitudeDouble(), site.getLocation().getLongitudeDouble()), 16.0f));
		        	}
				}
				catch (Throwable t)
				{
					Log.e("MeetingLocationView", "Map setup failed", t);
				}
			}});
	}

	//===============================================
	//===============================================
	// IPage implementation
	public void onHidden() {
	}

	/**
	 * Runs each time the page is shown, so the seek bar and labels are rebuilt from the current
	 * event and group.
	 */
	@Override
	public void onVisible() {
		if (m_event != null)
		{
			EventDataUtils.populateMeetingTime(m_seekBar, m_event.event);

			int nAttendees = CollectionUtils.size(m_group.getMembers());

			setText(R.id.numAttendees, String.valueOf(nAttendees));
			// The singular string is used only for exactly one attendee; zero and larger counts
			// use the plural.
			setText(R.id.attendeesText, getContext().getString((nAttendees == 1) ? R.string.attendeeText : R.string.attendeeText_multiple));

			SiteOfSale site = m_event.getMeetingLocationSite(m_group);

			if (site != null) {
				setText(R.id.meetingLocationTitle, site.getName());

				if (m_googleMap != null && site != null && site.getLocation() != null && ! site.getLocation().isZero()) {
					m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng( site.getLocation().getLatitudeDouble(), site.getLocation().getLongitudeDouble()), 16.0f));
				}
			}

			View addressButton = this.findViewById(R.id.editBtn);
			ImageView image = AndroidUtils.findView(this, R.id.venueTypeImage, ImageView.class);

			// The venue type picks the icon; the address edit button is shown only for HOME. Any
			// type outside these three leaves the icon and button as they were.
			switch (m_group.getVenueType()) {
			case EVENT:
				image.setImageResource(R.drawable.datetypes_crowd);
				addressButton.setVisibility(View.GONE);
				break;

			case BAR:
				image.setImageResource(R.drawable.datetypes_bar);
				addressButton.setVisibility(View.GONE);
				break;

			case HOME:
				image.setImageResource(R.drawable.datetypes_home);
				addressButton.setVisibility(View.VISIBLE);
				break;
			}

		}
	}

	private MapView m_map;
	GoogleMap m_googleMap;

	/**
	 * These methods forward the host's lifecycle to the MapView, which needs these calls to
	 * create, show, pause and release the map.
	 */
	public void onCreate(Bundle savedInstanceState)
    {
        if (m_map != null)
        {
        	m_map.onCreate(savedInstanceState);
        }
    }

    public void onResume()
    {
        if (m_map != null)
        	m_map.onResume();
    }

    public void onPause()
    {
        if (m_map != null)
        	m_map.onPause();
    }

    public void onDestroy()
    {
        if (m_map != null)
        	m_map.onDestroy();
    }

    public void onLowMemory()
    {
        if (m_map != null)
        	m_map.onLowMemory();
    }

    /**
     * Save the map state when backgrounded
     */
    public void onSaveInstanceState(Bundle outState)
    {
        if (m_map != null)
        {
        	m_map.onSaveInstanceState(outState);
        }
    }

    EventData m_event;
    Group m_group;

    /**
     * Only stores the references and does not refresh the page; the UI is filled on the next
     * onVisible.
     */
    public void setEvent(EventData event, Group group)
    {
    	m_event = event;
    	m_group = group;
    }
}
