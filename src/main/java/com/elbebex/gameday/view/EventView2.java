/*
 * Renders a second style of event row. init inflates event_view2 and, outside an
 * LsiTimelineActivity, makes the whole row open the timeline. setEvent styles the invite button
 * from the team colour, wires its click, shows either GroupSummaryView2 or the group_summary3
 * fallback, and fills in the opponent logo, start time and site. Inside a timeline the invite
 * button asks that activity for its dialog, and elsewhere it launches the timeline with a flag to
 * open the invitation.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.activity.LsiTimelineActivity;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.draw.ColorUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class EventView2 extends LinearLayout {
	/**
	 * Both click listeners read this without a null check, so bind a non-null event before either
	 * can be tapped.
	 */
	EventData m_event;
	
	public EventView2(Context context) {
		super(context);
		init(context);
	}
	
	public EventView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	public EventView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.event_view2, this, true);
		
		AndroidUtils.setLatoRegular(this, R.id.event_time);
		AndroidUtils.setLatoLight(this, R.id.event_site);
		AndroidUtils.setLatoLight(this, R.id.invite_label);
		
		// Same rule as EventView: hosted inside an LsiTimelineActivity means no row click and hidden
		// details.
		boolean readOnly = (AndroidUtils.getContext(context, LsiTimelineActivity.class) != null);
		
		if (!readOnly) {
			this.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unlike EventView, this tap opens the timeline without any group condition.
					Intent i = new Intent(getContext(), LsiTimelineActivity.class);
					AndroidUtils.putExtraObject(i, m_event);
					AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).startActivityForResult(i, 1016);
				}
			});
		} else {
			AndroidUtils.setVisibility(this, R.id.event_time, View.INVISIBLE);
			AndroidUtils.setVisibility(this, R.id.event_site, View.INVISIBLE);
			AndroidUtils.setVisibility(this, R.id.opponent_logo_view, View.INVISIBLE);
			AndroidUtils.setVisibility(this, R.id.event_film, View.GONE);
		}
	}
	
	/**
	 * A null event leaves every view untouched. The time and site are blanked first, so an event
	 * without a start or a site shows empty text rather than the previous bind's.
	 */
	public void setEvent(EventData event, boolean isOpponent, boolean readOnly) {
		m_event = event;
		
		if (m_event != null) {
			AndroidUtils.setText(this, R.id.event_time, "");
			AndroidUtils.setText(this, R.id.event_site, "");

			Button btnInvite = AndroidUtils.findView(this, R.id.invite_button, Button.class);
			// Pixel padding for ButtonDrawable, keyed by slot, rebuilt on each bind.
			Map<ButtonDrawable.Padding, Integer> mapPadding = new HashMap<ButtonDrawable.Padding, Integer>();
			mapPadding.put(ButtonDrawable.Padding.LEFT, AndroidUtils.toPixels(10));
			mapPadding.put(ButtonDrawable.Padding.IMAGE, AndroidUtils.toPixels(5));
			mapPadding.put(ButtonDrawable.Padding.RIGHT_OF_IMAGE, -1);
			// A read-only bind keeps whatever background the button already had. The icon
			// contrasts with the fill: a bright primary colour gets the dark invite image, and any
			// other colour gets the light one.
			if (!readOnly) {
				int nImage = ColorUtils.isBright(m_event.team.getPrimaryColor()) ? R.drawable.button_invite_dark : R.drawable.button_invite_light;
				AndroidUtils.setBackground(
					btnInvite,
					new ButtonDrawable(
							getContext(),
							nImage, m_event.team.getPrimaryColor(),
							null,
							getContext().getString(R.string.button_invite),
							AndroidUtils.getLatoLight(getContext()),
							20,  mapPadding,
							true
					)
				);
			}
			
			// Replaces any earlier listener on each call. Inside an LsiTimelineActivity it opens the
			// dialog directly. Elsewhere it starts the timeline with launch_invitation=true.
			btnInvite.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					LsiTimelineActivity aEvent = AndroidUtils.getContext(getContext(), LsiTimelineActivity.class);
					if (aEvent != null) {
						aEvent.launchInviteDialog();
					} else {
						Intent i = new Intent(getContext(), LsiTimelineActivity.class);
						AndroidUtils.putExtraObject(i, m_event);
						i.putExtra("launch_invitation", true);
						// Uses the same request code as the row click, and the launch_invitation
						// extra is the only difference.
						AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).startActivityForResult(i, 1016);
					}
				}
			});

			// With no scheduled event, the summaries, opponent logo, time and site are not
			// rebound.
			if (m_event.event != null) {
				// Any non-null primary group, even one of a single member, shows
				// GroupSummaryView2, where EventView needs more than one member.
				if (m_event.getPrimaryGroup() != null) {
					AndroidUtils.setVisibility(this, R.id.group_summary3, View.GONE);
					AndroidUtils.setVisibility(this, R.id.group_summary, View.VISIBLE);
					AndroidUtils.findView(this, R.id.group_summary, GroupSummaryView2.class).setEvent(m_event, readOnly);
				} else {
					AndroidUtils.setVisibility(this, R.id.group_summary3, View.VISIBLE);
					AndroidUtils.setVisibility(this, R.id.group_summary, View.GONE);
				}
				
				AndroidUtils.findView(this, R.id.opponent_logo_view, OpponentView.class).setEvent(event, isOpponent);
				AndroidUtils.setText(this, R.id.event_time, DateUtils.format(TimeZone.getDefault(), m_event.event.getEventStart(), "MMM d, ").toUpperCase() + DateUtils.format(TimeZone.getDefault(), m_event.event.getEventStart(), "h:mma ").toLowerCase() + DateUtils.format(TimeZone.getDefault(), m_event.event.getEventStart(), "z"));
				if (m_event.eventSite != null) AndroidUtils.setText(this, R.id.event_site, m_event.eventSite.getName());
			}
		}
	}
}
