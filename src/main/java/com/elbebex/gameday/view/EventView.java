/*
 * Renders one event row from an EventData. init inflates event_view and decides once whether the
 * row is clickable. setEvent picks a group summary, a venue choice or neither, then fills in the
 * opponent logo, start time and site, and appends a GroupRsvpView for each group awaiting an RSVP.
 * setFilmAlpha positions the event_film strip against the opponent frame, and setEvent resets it
 * to zero in every branch except the venue-choice one.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.activity.LsiTimelineActivity;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.date.DateUtils;

import java.util.TimeZone;

/**
 * One event row. Outside an LsiTimelineActivity it is clickable and opens that event. Inside one it
 * is read-only and hides its time, site and opponent logo.
 */
public class EventView extends LinearLayout {
	/**
	 * The click listener reads this without a null check, so a non-null event must be bound before
	 * the row can be tapped.
	 */
	EventData m_event;
	
	public EventView(Context context) {
		super(context);
		init(context);
	}
	
	public EventView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	public EventView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.event_view, this, true);
		
		AndroidUtils.setLatoRegular(this, R.id.event_time);
		AndroidUtils.setLatoLight(this, R.id.event_site);
		
		// readOnly means the row is hosted inside an LsiTimelineActivity. This value is fixed at
		// inflation, separately from the readOnly passed to setEvent.
		boolean readOnly = (AndroidUtils.getContext(context, LsiTimelineActivity.class) != null);
		
		if (!readOnly) {
			this.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Skip only when the user's own group exists without a venue type yet
					if (m_event.getPrimaryGroup() != null || m_event.getMyGroup() == null || m_event.getMyGroup().getVenueType() != null) {
						Intent i = new Intent(getContext(), LsiTimelineActivity.class);
						AndroidUtils.putExtraObject(i, m_event);
						// Requires an LsiAbstractActivity around this context, and the result
						// comes back to it under request code 1016.
						AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).startActivityForResult(i, 1016);
					}
				}
			});
		} else {
			// INVISIBLE keeps the space of the time, site and logo so the row keeps its height,
			// while the film is removed from layout entirely.
			AndroidUtils.setVisibility(this, R.id.event_time, View.INVISIBLE);
			AndroidUtils.setVisibility(this, R.id.event_site, View.INVISIBLE);
			AndroidUtils.setVisibility(this, R.id.opponent_logo_view, View.INVISIBLE);
			AndroidUtils.setVisibility(this, R.id.event_film, View.GONE);
		}
	}
	
	/**
	 * readOnly here reaches only the group summary and the venue choice. The RSVP container is
	 * emptied on every call, so repeated binds never stack rows, and a null event changes nothing
	 * else.
	 */
	public void setEvent(EventData event, boolean isOpponent, boolean readOnly) {
		m_event = event;
		
		LinearLayout vgRsvp = AndroidUtils.findView(this, R.id.rsvp_container, LinearLayout.class);
		vgRsvp.removeAllViews();
		if (m_event != null) {
			AndroidUtils.setText(this, R.id.event_time, "");
			AndroidUtils.setText(this, R.id.event_site, "");

			boolean galleryMode = (AndroidUtils.getContext(getContext(), LsiTimelineActivity.class) == null);

			if (m_event.event != null) {
				// A primary group with more than one member shows the summary. A group with a
				// single member falls through to the venue choice when no group awaits an RSVP,
				// and otherwise both views are hidden.
				if (m_event.getPrimaryGroup() != null && m_event.getPrimaryGroup().size() > 1) {
					AndroidUtils.findView(this, R.id.group_summary, GroupSummaryView.class).setGroups(m_event, readOnly);
					AndroidUtils.setVisibility(this, R.id.group_summary, View.VISIBLE);
					AndroidUtils.setVisibility(this, R.id.venue_choice_view, View.GONE);
					AndroidUtils.setVisibility(this, R.id.event_film, galleryMode ? View.VISIBLE : View.GONE);
					setFilmAlpha(0.0f);
				} else if (CollectionUtils.isEmpty(m_event.getGroupsNeedingRSVP())) {
					AndroidUtils.findView(this, R.id.venue_choice_view, VenueChoiceView.class).setEvent(m_event, m_event.getMyGroup(), readOnly);
					AndroidUtils.setVisibility(this, R.id.group_summary, View.GONE);
					AndroidUtils.setVisibility(this, R.id.venue_choice_view, View.VISIBLE);
					AndroidUtils.setVisibility(this, R.id.event_film, galleryMode ? View.VISIBLE : View.GONE);
				} else {
					AndroidUtils.setVisibility(this, R.id.group_summary, View.GONE);
					AndroidUtils.setVisibility(this, R.id.venue_choice_view, View.GONE);
					AndroidUtils.setVisibility(this, R.id.event_film, View.GONE);
					setFilmAlpha(0.0f);
				}
				
				AndroidUtils.findView(this, R.id.opponent_logo_view, OpponentView.class).setEvent(event, isOpponent);
				// Joins three patterns in the device's default zone: the month abbreviation and
				// day upper-cased, the hour and minute with a lower-cased am/pm marker, then the
				// short zone name.
				AndroidUtils.setText(this, R.id.event_time, DateUtils.format(TimeZone.getDefault(), m_event.event.getEventStart(), "MMM d, ").toUpperCase() + DateUtils.format(TimeZone.getDefault(), m_event.event.getEventStart(), "h:mma ").toLowerCase() + DateUtils.format(TimeZone.getDefault(), m_event.event.getEventStart(), "z"));
				if (m_event.eventSite != null) AndroidUtils.setText(this, R.id.event_site, m_event.eventSite.getName());
			} else {
				// Only the venue choice is hidden here, and the summary and film visibility stay
				// as the previous bind left them.
				findViewById(R.id.venue_choice_view).setVisibility(View.GONE);
				
				setFilmAlpha(0.0f);
			}

			for (Group group : m_event.getGroupsNeedingRSVP()) {
				GroupRsvpView vgGroup = new GroupRsvpView(getContext());
				vgGroup.setGroup(m_event, group);
				vgRsvp.addView(vgGroup);
			}
		}
	}
	
	/**
	 * Fades event_film_left to fAlpha and keeps event_film toPixels(38) wide and toPixels(50)
	 * tall, centred vertically in opponent_frame. It slides from ending at the frame's right edge
	 * (0) to starting there (1). Example: a frame right of 300, a width of 76 px and fAlpha 0.5
	 * give left 262 and right 338. The frame must already be laid out.
	 */
	public void setFilmAlpha(float fAlpha) {
		findViewById(R.id.event_film_left).setAlpha(fAlpha);
		
		int cWidth = AndroidUtils.toPixels(38), cHeight = AndroidUtils.toPixels(50);
		
		View vOpponent = findViewById(R.id.opponent_frame);
		findViewById(R.id.event_film).layout(
				(int)(vOpponent.getRight() - (cWidth * (1.0f - fAlpha))),
				(vOpponent.getHeight() - cHeight) / 2,
				(int)(vOpponent.getRight() + (cWidth * fAlpha)),
				(vOpponent.getHeight() + cHeight) / 2
				);
	}
}
