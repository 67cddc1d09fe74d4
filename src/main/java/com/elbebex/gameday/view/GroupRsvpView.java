/*
 * A group's venue shown above an RSVP button. init only inflates the layout, and setGroup does the
 * rest. It hands the event and group to the embedded VenueView, draws the button label in the
 * team's primary color, and wires the click to open an RsvpDialog for that same event and group.
 * Until setGroup is called, the button has no drawable and no listener.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.dialog.RsvpDialog;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;

/**
 * Displays the venue of a group with an RSVP button
 *
 */

public class GroupRsvpView extends LinearLayout {
	public GroupRsvpView(Context context) {
		super(context);

		init(context);
	}

	public GroupRsvpView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	@SuppressLint("NewApi")
	public GroupRsvpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.group_rsvp_view, this);
	}

	public void setGroup(final EventData data, final Group group) {
		// The event data and group are forwarded unchanged to the VenueView.
		AndroidUtils.findView(this, R.id.venue, VenueView.class).setGroup(data, group, false);
	
        Button rsvp = AndroidUtils.findView(this, R.id.rsvpButton, Button.class);
        // The localized RSVP label is drawn into the button background with the team's primary
        // color and the Lato Light typeface.
        AndroidUtils.setBackground(rsvp, new ButtonDrawable(
                        getContext().getString(R.string.group_member_rsvp),
                        data.team.getPrimaryColor(),
                        AndroidUtils.getLatoLight(getContext()),
                        20, 1));
        
        // The listener captures this call's final data and group, and a later setGroup replaces it
        // with one holding the new values.
        rsvp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LsiAbstractActivity activity = AndroidUtils.getContext(GroupRsvpView.this.getContext(), LsiAbstractActivity.class);
                // If the context does not lead to an LsiAbstractActivity, there is no fragment
                // manager to show the dialog, so the click does nothing.
                if(activity != null) {
                    new RsvpDialog(data, group).show(activity.getFragmentManager(), null);
                }
            }
        });	
	}
}
