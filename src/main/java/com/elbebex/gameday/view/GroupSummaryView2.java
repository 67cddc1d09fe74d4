/*
 * A clickable card for an event and one of its groups. It shows the group leader, the member
 * count, a venue-type icon and an unread-notification badge. setEvent stores the event and group
 * in fields, and the click listener reads them to open LsiTimelineActivity with both attached. The
 * card takes one of three forms: a specific group, several groups with none chosen, or blank. The
 * two-argument setEvent picks the primary group only when exactly one group is active.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.activity.LsiTimelineActivity;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * Displays an event and a summary of its groups
 *
 */

public class GroupSummaryView2 extends LinearLayout {
	
	/**
	 * These hold the values from the last setEvent call, and the click listener reads them at
	 * click time rather than at bind time.
	 */
	EventData m_event;
	Group m_group;
	
	public GroupSummaryView2(Context context) {
		super(context);

		init(context);
	}

	public GroupSummaryView2(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	@SuppressLint("NewApi")
	public GroupSummaryView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.group_summary_view2, this);

		AndroidUtils.setLatoRegular(this, R.id.team);
		AndroidUtils.setLatoLight(this, R.id.group);
		AndroidUtils.setLatoLight(this, R.id.address);
		AndroidUtils.setLatoRegular(this, R.id.date);
		
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), LsiTimelineActivity.class);
				AndroidUtils.putExtraObject(intent, m_event);
				AndroidUtils.putExtraObject(intent, m_group);
				
				LsiAbstractActivity activity = AndroidUtils.getContext(getContext(), LsiAbstractActivity.class);
				// The timeline is started for a result with request code 1016, so the result comes
				// back to the hosting activity.
				activity.startActivityForResult(intent, 1016);
            }
		});
		
		// LinearLayout skips onDraw by default, and clearing this flag lets the view draw itself.
		setWillNotDraw(false);
	}

	public void setEvent(EventData event, Group group, boolean compact, boolean highlight) {
		m_event = event;
		m_group = group;
		
		// The myGroup view is hidden on every bind whatever branch follows.
		AndroidUtils.setVisibility(this, R.id.myGroup, View.GONE);

		ImageView img = AndroidUtils.findView(this, R.id.venueImg, ImageView.class);
		// The image is made visible again on each bind because the blank case below may have
		// hidden it on an earlier bind.
		img.setVisibility(View.VISIBLE);
		TextView team = AndroidUtils.findView(this, R.id.team, TextView.class);
		TextView group1 = AndroidUtils.findView(this, R.id.group, TextView.class);
		TextView venue = AndroidUtils.findView(this, R.id.address, TextView.class);
		TextView date = AndroidUtils.findView(this, R.id.date, TextView.class);
		
		// Highlighted cards use yellow text and all others white, applied to all four text views.
		int color = AndroidUtils.getColor(getContext(), highlight ? R.color.yellow : android.R.color.white);
		team.setTextColor(color);
		group1.setTextColor(color);
		venue.setTextColor(color);
		date.setTextColor(color);
		
		// The icon height starts at 50 and shrinks to 30 only for the EVENT venue icon, and it is
		// applied at the end only in non-compact mode.
		int venueHeight = 50;
		int groupCount = CollectionUtils.size(event.getActiveGroups());
		
		if(m_group != null) {
			// The leader's name is uppercased, with makeNotNull covering a null full name, and a
			// group without a leader shows no team text.
			team.setText(m_group.getLeader() == null ? null : NullSafeUtils.makeNotNull(m_group.getLeader().getFullName()).toUpperCase());

			// The count must exceed one to be shown. For example, 3 active members gives the
			// member-count string with 3, while 1 member gives the no-members string.
			if(m_group.getActiveMemberCount() > 1) {
				group1.setText(getContext().getString(R.string.group_member_count, m_group.getActiveMemberCount()));
			} else {
				group1.setText(R.string.group_no_members);
			}
		
			if(!compact) {
				// A null venue type gets the map icon, and a type matching none of the branches
				// leaves the previous image unchanged.
				if(m_group.getVenueType() == null) {
					img.setImageResource(highlight ? R.drawable.venue_map_hl : R.drawable.venue_map);
				} else if(m_group.getVenueType() == VenueType.EVENT) {
					img.setImageResource(highlight ? R.drawable.ic_tiny_event : R.drawable.ic_tiny_event_gray);
					venueHeight = 30;
				} else if(m_group.getVenueType() == VenueType.BAR) {
					img.setImageResource(highlight ? R.drawable.ic_tiny_bar : R.drawable.ic_tiny_bar_gray);
				} else if(m_group.getVenueType() == VenueType.HOME) {
					img.setImageResource(highlight ? R.drawable.ic_tiny_home : R.drawable.ic_tiny_home_gray);
				}
			}
	
			// The badge count is fetched asynchronously on every bind, and the handler updates the
			// count view whenever the response arrives.
			AndroidUtils.getServiceProxy(getContext()).getNotificationCountForGroup(m_group.getId(), new AbstractResponseHandler<Integer>() {
				@Override
				public void handleResponse(Integer response) {
					View count = findViewById(R.id.count);
					
					// A count of zero hides the badge, and a count of 4 draws "4" on a red
					// background.
					if(response > 0) {
						count.setVisibility(View.VISIBLE);
						AndroidUtils.setBackground(count, new ButtonDrawable(String.valueOf(response), Color.RED, AndroidUtils.getLatoLight(getContext()), 10, AndroidUtils.toPixels(8)));
					} else {
						count.setVisibility(View.GONE);
					}
				}	
			});
		} else if(groupCount > 1) {
			// This branch is reached with no group chosen and more than one active group. For
			// example, 3 groups shows the group-number string with 3 and no member text.
			team.setText(getContext().getString(R.string.group_number, groupCount));
			group1.setText(null);

			if(!compact) {
				img.setImageResource(R.drawable.venue_map);
			}
		} else {
			// With no group and at most one active group, the icon is hidden and both texts are
			// cleared.
			img.setVisibility(View.GONE);
			team.setText(null);
			group1.setText(null);
		}
		
		if(!compact) {
			img.getLayoutParams().height = AndroidUtils.toPixels(venueHeight);
		}
	}
	
	public void setEvent(EventData event, boolean compact) {
		// Exactly one active group selects the primary group. Any other count passes null, which
		// leads to the several-groups or blank case, and highlighting is always off here.
		setEvent(event, CollectionUtils.size(event.getActiveGroups()) == 1 ? event.getPrimaryGroup() : null, compact, false);
	}
}
