/*
 * A summary strip for an event: a navigation preview, a group count row, the primary group's
 * meeting time and a venue row. setGroups pushes the EventData into each child view and fills in
 * the time text. The venue row is visible only when the view is not hosted in an
 * LsiTimelineActivity. A null event is accepted here: the time is cleared and the venue view gets
 * a null group.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiTimelineActivity;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.date.DateUtils;

import java.util.TimeZone;

/**
 * Displays a summary of an event's groups
 *
 */

public class GroupSummaryView extends LinearLayout {
	public GroupSummaryView(Context context) {
		super(context);

		init(context);
	}

	public GroupSummaryView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	@SuppressLint("NewApi")
	public GroupSummaryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.group_summary_view, this);
		
		AndroidUtils.setLatoLight(this, R.id.venueText);
		AndroidUtils.setLatoLight(this, R.id.timeText);
	}

	public void setGroups(EventData data, boolean compact) {
		// The event data goes to the navigation preview and the count row even when it is null.
		AndroidUtils.findView(this, R.id.nav, NavigationPreView.class).setEvent(data, compact);
		AndroidUtils.findView(this, R.id.row, GroupCountView.class).setGroups(data);

		if(data != null && data.getPrimaryGroup() != null) {
			// The time is formatted in the device's default time zone and then lowercased, so a
			// meeting at 19:30 reads as "7:30pm".
			AndroidUtils.setText(this, R.id.timeText, DateUtils.format(TimeZone.getDefault(), data.getPrimaryGroup().getMeetingTime(), "h:mma").toLowerCase());
		} else {
			// The text is cleared explicitly so that a reused view doesn't keep an earlier event's
			// time.
			AndroidUtils.setText(this, R.id.timeText, "");
		}

		// The venue is only shown outside of the event screen
		AndroidUtils.setVisibility(this, R.id.onlyVenueView, AndroidUtils.getContext(getContext(), LsiTimelineActivity.class) == null ? View.VISIBLE : View.GONE);

		((VenueView)AndroidUtils.findView(this, R.id.onlyVenueView, VenueView.class)).setGroup(data, data == null ? null : data.getPrimaryGroup(), false);
	}
}
