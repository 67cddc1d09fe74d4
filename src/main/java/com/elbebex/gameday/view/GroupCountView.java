/*
 * Shows the number of members in an event's primary group in a single label, set in the light font
 * at construction.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elbebex.gameday.R;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;

public class GroupCountView extends LinearLayout {
	public GroupCountView(Context context) {
		super(context);
		init(context);
	}
	
	public GroupCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	public GroupCountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Protected and called from every constructor, so a subclass override runs before that
	 * subclass's own fields are initialised.
	 */
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.group_count, this, true);
		
		AndroidUtils.setLatoLight(this, R.id.rsvp_count);
	}

	/**
	 * A null event and a missing primary group both display 0. Otherwise size() is written as
	 * text, so a group of three shows 3.
	 */
	public void setGroups(EventData event) {
		if (event != null && event.getPrimaryGroup() != null) {
			AndroidUtils.setText(this, R.id.rsvp_count, String.valueOf(event.getPrimaryGroup().size()));
		} else {
			AndroidUtils.setText(this, R.id.rsvp_count,"0");
		}
	}
}
