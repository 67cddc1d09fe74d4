/*
 * Runs a paged dialog for setting up a group meeting for an event: a header above a PageView whose
 * pages depend on the group's venue. When the pages terminate, the dialog sends the group to the
 * service if it has members, then closes. The event and group come from the constructor and
 * round-trip through instance state, so a fragment re-created with the empty constructor gets them
 * back. The back key and a tap on the header background both step one page back, or dismiss from
 * the first page. Under an LsiAbstractActivity the PageView is registered as the activity's
 * lifecycle view until dismissal.
 */
package com.elbebex.gameday.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.HomeAddressView;
import com.elbebex.gameday.view.InviteHeaderView;
import com.elbebex.gameday.view.MeetingLocationView;
import com.elbebex.gameday.view.PotentialSiteDetailsView;
import com.elbebex.gameday.view.PotentialSitesView;
import com.elbebex.gameday.view.page.IPageViewListener;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteDialog extends DialogFragment implements IPageViewListener {
	private EventData m_event;
	private Group m_group;
	
	/**
	 * Package-private; the back-key and header click handlers do nothing while it is null.
	 */
	PageView m_pageView = null;
	/**
	 * Kept so onTerminated can call terminate on them; each stays null when its venue case does
	 * not apply.
	 */
	private HomeAddressView m_homeAddressView = null;
	private PotentialSitesView m_potentialSitesView = null;
	private PotentialSiteDetailsView m_potentialSiteDetailView = null;
	
	/**
	 * Used when the framework re-creates the fragment; the event and group then come from saved
	 * state.
	 */
	public InviteDialog() {
	}
	
	@SuppressLint("ValidFragment")
	public InviteDialog(EventData eventData, Group group) {
		// Set in the constructor so the style is in place before onCreateDialog builds the dialog.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_theme);

		m_event = eventData;
		m_group = group;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Checking m_event alone relies on the event and group being saved together, as
		// onSaveInstanceState does.
		if (m_event == null) {
			m_event = (EventData) AndroidUtils.getIntentStateObject(this, savedInstanceState, EventData.class);
			m_group = (Group) AndroidUtils.getIntentStateObject(this, savedInstanceState, Group.class);
		}
		
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
        // A transparent window background lets the inflated layout's own background show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window pans instead of resizing when the soft keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup rootView, 
	        Bundle savedInstanceState) {
		if (m_event == null) {
			// Restore the event and group from the saved instance state
			m_event = (EventData) 
			        AndroidUtils.getIntentStateObject(this, savedInstanceState, EventData.class);
			m_group = (Group) 
			        AndroidUtils.getIntentStateObject(this, savedInstanceState, Group.class);
		}
		
		View rootLayout = inflater.inflate(R.layout.invitationdialog, rootView);
		getDialog().setOnKeyListener(new Dialog.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				boolean result = false;
				
				// Only the ACTION_DOWN of back is consumed; any other key returns false and keeps
				// its default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() ==KeyEvent.ACTION_DOWN) {
					if (m_pageView != null) {
						if (m_pageView.getCurrentPage() > 0) {
							m_pageView.previousPage();
						} else {
							dismiss();
						}
					}
					
					result = true;
				}
				
				return result;
			}
		});
		
		InviteHeaderView header = (InviteHeaderView) 
		        rootLayout.findViewById(R.id.dialog_invitation_layout_invite_header);
		header.setEvent(m_event, m_group);
		// Tapping the header's background behaves like the back key.
		header.findViewById(R.id.include_dialog_invitation_style_ambient_background).
		setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (m_pageView != null) {
					if (m_pageView.getCurrentPage() > 0) {
						m_pageView.previousPage();
					} else {
						dismiss();
					}
				} 
			}
		});
		
		m_pageView = (PageView) rootLayout.findViewById(R.id.dialog_invitation_layout_pageview);
		
		// Pages, in order: the home address page or the two bar pages, at most one of these groups
		// since the venue has one type, then the meeting location page, which is always last.
		List<View> pages = new ArrayList<View>();
		

		/**
		 * Ask for the home address when the venue is a home without a site
		 */
		if (m_group.getVenueType() == VenueType.HOME && 
		        NullSafeUtils.isEmpty(m_group.getVenueSiteId())) {
			m_homeAddressView = new HomeAddressView(getActivity());
			m_homeAddressView.setEvent(m_event, m_group);
			pages.add(m_homeAddressView);
		}
		
		if (m_group.getVenueType() == VenueType.BAR && 
		        NullSafeUtils.isEmpty(m_group.getVenueSiteId())) {
			m_potentialSitesView = new PotentialSitesView(getActivity());
			m_potentialSitesView.setEvent(m_event, m_group);
			m_potentialSiteDetailView = new PotentialSiteDetailsView(getActivity());
			
			pages.add(m_potentialSitesView);
			pages.add(m_potentialSiteDetailView);
		}
		
		MeetingLocationView meetingLocationView = new MeetingLocationView(getActivity());
		meetingLocationView.setEvent(m_event, m_group);
		pages.add(meetingLocationView);
			
		m_pageView.setViews(pages);
		// The dialog receives the page view's onTerminated callback.
		m_pageView.setListener(this);
		
		if (getActivity() instanceof LsiAbstractActivity) {
		   ((LsiAbstractActivity) getActivity()).setLifeCycleView(m_pageView);
			// onCreate and onResume are called here directly once the pages are set, and only
			// under this activity type.
			m_pageView.onCreate(savedInstanceState);
			m_pageView.onResume();			
		}
		
		return rootLayout;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		
		// Undoes the lifecycle registration from onCreateView, and removing the listener keeps
		// onTerminated from reaching a dismissed dialog.
		if (getActivity() instanceof LsiAbstractActivity) {
        	((LsiAbstractActivity) getActivity()).setLifeCycleView(null);
		}
		
		if (m_pageView != null) {
			m_pageView.setListener(null);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored here and read back by getIntentStateObject in onCreateDialog and onCreateView.
		AndroidUtils.putIntentStateObject(this, outState, m_event);
		AndroidUtils.putIntentStateObject(this, outState, m_group);
	}
	
	@Override
	public void onTerminated() {
		// The address and site pages are terminated first; the details and meeting pages are not.
		if (m_homeAddressView != null) {
			m_homeAddressView.terminate();
		}
		
		if (m_potentialSitesView != null) {
			m_potentialSitesView.terminate();
		}
		
		// The group is sent only when it has members, with a progress message shown until a
		// response of any kind arrives; the dialog closes in either case.
		if (!CollectionUtils.isEmpty(m_group.getMembers())) {
			AndroidUtils.getContext(getActivity(), LsiAbstractActivity.class).
			setProgressMessage("Sending Invitations");
			AndroidUtils.getServiceProxy(getActivity()).modifyGroupMeeting(m_group, 
					new AbstractServiceResponseHandler() {
				
				@Override
				public void handleResponse(ServiceResponse response) {
					AndroidUtils.getContext(getActivity(), LsiAbstractActivity.class).
						setProgressMessage(null);
					dismiss();
				}
			});
		} else {
			dismiss();
		}
	}
}
