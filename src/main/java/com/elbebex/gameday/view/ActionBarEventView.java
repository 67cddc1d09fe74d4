/*
 * Shows one event in an action bar: a game line and the event's start date, tinted to contrast
 * with the team's primary color. Each constructor runs init, which inflates the shared layout and
 * sets fonts. Callers then push data in with setEvent, which may be called again for each new
 * event.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.draw.ColorUtils;

import java.util.TimeZone;

public class ActionBarEventView extends LinearLayout
{

	public ActionBarEventView(Context context)
	{
		super(context);
		init(context);
	}

	public ActionBarEventView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public ActionBarEventView(Context context, AttributeSet attrs, int def__style_attr)
	{
		super(context, attrs, def__style_attr);
		init(context);
	}
	
	private void init(Context ctx)
	{
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_action_bar_event, this);		
		AndroidUtils.setLatoRegular(this, R.id.actionBarEventGameTextView);
		AndroidUtils.setLatoLight(this, R.id.actionBarEventDateTextView);		
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}	

	public void setEvent(EventData event)
	{
		// A null event only repaints the background with a fixed fallback color, so texts, icons
		// and date keep whatever an earlier call set.
		if (event == null)
			{ setBackgroundColor(0xff404040); }
		else
		{
			// Without a team, colors, icons and the game line are left unchanged, but the date
			// below is still updated. Bright primary colors pick the yellow star and share
			// drawables, and others pick the blue ones.
			if (event.team != null)
			{
				((TextView)findViewById(R.id.actionBarEventGameTextView)).setTextColor(ColorUtils.getContrastingColor(event.team.getPrimaryColor()));
				((TextView)findViewById(R.id.actionBarEventDateTextView)).setTextColor(ColorUtils.getContrastingColor(event.team.getPrimaryColor()));
				
				((Button)findViewById(R.id.actionBarTeamFavoriteTeamButton)).setBackgroundResource(ColorUtils.isBright(event.team.getPrimaryColor()) ? R.drawable.star_yellow : R.drawable.star_blue);
				((Button)findViewById(R.id.actionBarShareButton)).setBackgroundResource(ColorUtils.isBright(event.team.getPrimaryColor()) ? R.drawable.share_yellow : R.drawable.share_blue);
				
				// Only with an opponent is the game line filled: the upper-cased team name is set
				// first, and then the line is set again to the two abbreviations joined by a
				// separator string, with each null part passed through makeNotNull.
				if (event.opponent != null)
				{
					((TextView)findViewById(R.id.actionBarEventGameTextView)).setText(NullSafeUtils.makeNotNull(event.team.getName()).toUpperCase());
					
					// Uses str_at when the event site's id equals the opponent's home site id, and
					// str_game_vs otherwise, including when the site is null (as EventSummaryView).
					if ((event.eventSite != null) && NullSafeUtils.isEqual(event.opponent.getHomeSiteId(), event.eventSite.getId()))
						{ AndroidUtils.setText(this, R.id.actionBarEventGameTextView, NullSafeUtils.makeNotNull(event.team.getAbbreviation()) + " " + getResources().getString(R.string.str_at) + " " + NullSafeUtils.makeNotNull(event.opponent.getAbbreviation())); }
					else
						{ AndroidUtils.setText(this, R.id.actionBarEventGameTextView, NullSafeUtils.makeNotNull(event.team.getAbbreviation()) + " " + getResources().getString(R.string.str_game_vs) + " " + NullSafeUtils.makeNotNull(event.opponent.getAbbreviation())); }
				}
				
				// OR-ing with Color.BLACK forces the alpha byte to 0xFF, so the background is
				// opaque and keeps its red, green and blue bytes; for example, 0x00336699 becomes
				// 0xFF336699.
				setBackgroundColor(Color.BLACK | event.team.getPrimaryColor());
			}
			
			TextView eventDate = (TextView)findViewById(R.id.actionBarEventDateTextView);
			// The date is shown only when a start time exists, formatted with the given pattern in
			// the device's default time zone. Otherwise GONE removes it from the layout.
			if ((event.event != null) && (event.event.getEventStart() != null))
			{
				eventDate.setText(DateUtils.format(TimeZone.getDefault(), event.event.getEventStart(), "MMM d, h:mm a z"));
				eventDate.setVisibility(VISIBLE);
			}
			else
				{ eventDate.setVisibility(GONE); }
		}
	}

}
