/*
 * Shows a team header in an action bar: favorite button, logo, upper-cased team name, a details
 * block with league and site texts, a share button and a color bar spanning the view. onMeasure
 * sizes each child, using fixed sizes or a width split, and onLayout places them at fixed
 * horizontal offsets, vertically centered, from those measured sizes. setEvent fills texts and
 * colors, and setLogo posts the logo change to the message queue.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;

public class ActionBarTeamView extends LinearLayout
{

	public ActionBarTeamView(Context context)
	{
		super(context);
		init(context);
	}

	public ActionBarTeamView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public ActionBarTeamView(Context context, AttributeSet attrs, int def__style_attr)
	{
		super(context, attrs, def__style_attr);
		init(context);
	}	
	
	public ActionBarTeamView(Context context, AttributeSet attrs, int def__style_attr, int def__style_resource)
	{
		super(context, attrs, def__style_attr, def__style_resource);
		init(context);
	}
	
	private void init(Context ctx)
	{
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_action_bar_team, this);
		AndroidUtils.setLatoRegular(this, R.id.actionBarTeamGameTextView);
		AndroidUtils.setLatoLight(this, R.id.actionBarTeamLeagueTextView);
		AndroidUtils.setLatoLight(this, R.id.actionBarTeamSiteTextView);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		// The color bar is never measured in onMeasure; it only gets these full-size bounds.
		findViewById(R.id.actionBarTeamColorBarView).layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
		
		// The favorite button spans x 0 to toPixels(34), and the logo spans from there to
		// toPixels(69). Each is centered as (height ± child height)/2; for example, a 100 px view
		// and a 45 px button give y 27 to 72.
		findViewById(R.id.actionBarTeamFavoriteTeamButton).layout(0, (getHeight() - AndroidUtils.toPixels(45)) / 2, AndroidUtils.toPixels(34), (getHeight() + AndroidUtils.toPixels(45)) / 2);
		findViewById(R.id.actionBarTeamLogoImageView).layout(AndroidUtils.toPixels(34), (getHeight() - AndroidUtils.toPixels(35)) / 2, AndroidUtils.toPixels(69), (getHeight() + AndroidUtils.toPixels(35)) / 2);
		
		View team = findViewById(R.id.actionBarTeamGameTextView);
		team.layout(AndroidUtils.toPixels(69), (getHeight() - team.getMeasuredHeight()) / 2, AndroidUtils.toPixels(69) + team.getMeasuredWidth(), (getHeight() + team.getMeasuredHeight()) / 2);
		
		// The details block starts at toPixels(77) plus the team width, so the widths chosen in
		// onMeasure decide where it lands.
		View details = findViewById(R.id.actionBarTeamDetailsLayout);
		details.layout(AndroidUtils.toPixels(77) + team.getMeasuredWidth(), (getHeight() - details.getMeasuredHeight()) / 2, AndroidUtils.toPixels(77) + team.getMeasuredWidth() + details.getMeasuredWidth(), (getHeight() + details.getMeasuredHeight()) / 2);
		
		findViewById(R.id.actionBarShareButton).layout(getWidth() - AndroidUtils.toPixels(45), (getHeight() - AndroidUtils.toPixels(45)) / 2, getWidth(), (getHeight() + AndroidUtils.toPixels(45)) / 2);
	}

	/**
	 * Measuring with UNSPECIFIED gives the width the child wants with no limit. This overwrites
	 * the child's measured size, which is why onMeasure measures the team and details views again
	 * afterwards.
	 */
	private int getUnrestrictedWidth(int viewId)
	{
		View view = findViewById(viewId);
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredWidth();		
	}
	
	private int getMaxWidth(int ... views)
	{
		int max = 0;
		for (int next : views)
			{ max = Math.max(max, getUnrestrictedWidth(next)); }
		return max;
	}
	
	@Override
	protected void onMeasure(int width_measuring_spec, int height_measuring_spec)
	{	
		findViewById(R.id.actionBarTeamFavoriteTeamButton).measure(MeasureSpec.makeMeasureSpec(AndroidUtils.toPixels(34), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtils.toPixels(45), MeasureSpec.EXACTLY));		
		findViewById(R.id.actionBarTeamLogoImageView).measure(MeasureSpec.makeMeasureSpec(AndroidUtils.toPixels(35), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtils.toPixels(35), MeasureSpec.EXACTLY));
		findViewById(R.id.actionBarShareButton).measure(MeasureSpec.makeMeasureSpec(AndroidUtils.toPixels(45), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtils.toPixels(45), MeasureSpec.EXACTLY));
		
		View team = findViewById(R.id.actionBarTeamGameTextView);
		View details = findViewById(R.id.actionBarTeamDetailsLayout);
		
		int totalWidth = MeasureSpec.getSize(width_measuring_spec);		
		// toPixels(130) is held back for the fixed-width pieces and gaps, and the team name and
		// details block share the rest.
		int availableWidth = totalWidth - AndroidUtils.toPixels(130);
		
		int teamWidth = getUnrestrictedWidth(R.id.actionBarTeamGameTextView);
		int leagueWidth = getMaxWidth(R.id.actionBarTeamLeagueTextView, R.id.actionBarTeamSiteTextView);
	    
		// If both natural widths fit, the details block gets exactly the wider of the league and
		// site texts and the team takes the rest. For example, available 400, team 200 and league
		// 150 give details 150 and team 250.
		if ((teamWidth + leagueWidth) < availableWidth)
		{
			details.measure(MeasureSpec.makeMeasureSpec(leagueWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			team.measure(MeasureSpec.makeMeasureSpec(availableWidth - leagueWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
	    else
	    {
			// Otherwise the team may claim up to three fifths, and the details block is capped at
			// what remains, taking less if its content is narrower. The team then gets exactly the
			// rest; for example, available 400 and team 300 give min(240, 300) = 240, so details
			// are capped at 160.
			details.measure(MeasureSpec.makeMeasureSpec(availableWidth - Math.min(availableWidth * 3 / 5, teamWidth), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			team.measure(MeasureSpec.makeMeasureSpec(availableWidth - details.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	    }	    
	    
	    // The width is whatever the parent offered, in any spec mode. The height comes from
	    // NullSafeUtils.max over the share, team and details heights, so the favorite button and
	    // logo are not counted.
	    setMeasuredDimension(totalWidth, NullSafeUtils.max(findViewById(R.id.actionBarShareButton).getMeasuredHeight(), team.getMeasuredHeight(), details.getMeasuredHeight()));
	}

	public void setEvent(EventData event)
	{
		if (event == null)	
			{ setBackgroundColor(0xff404040); }
		else
		{
			if (event.team != null)
			{
				((TextView)findViewById(R.id.actionBarTeamGameTextView)).setText(NullSafeUtils.makeNotNull(event.team.getName()).toUpperCase());				
				// League and site texts are set only when their data is present, so otherwise they
				// keep earlier text.
				if (event.team.getLeague() != null)
					{ ((TextView)findViewById(R.id.actionBarTeamLeagueTextView)).setText(event.team.getLeague().getName()); }
				
				setBackgroundColor(Color.BLACK | event.team.getPrimaryColor());
				((TextView)findViewById(R.id.actionBarTeamGameTextView)).setTextColor(ColorUtils.getContrastingColor(event.team.getPrimaryColor()));
				((TextView)findViewById(R.id.actionBarTeamLeagueTextView)).setTextColor(ColorUtils.getContrastingColor(event.team.getPrimaryColor()));
				((TextView)findViewById(R.id.actionBarTeamSiteTextView)).setTextColor(ColorUtils.getContrastingColor(event.team.getPrimaryColor()));
			
				((Button)findViewById(R.id.actionBarShareButton)).setBackgroundResource(ColorUtils.isBright(event.team.getPrimaryColor()) ? R.drawable.share_yellow : R.drawable.share_blue);
				((Button)findViewById(R.id.actionBarTeamFavoriteTeamButton)).setBackgroundResource(ColorUtils.isBright(event.team.getPrimaryColor()) ? R.drawable.star_yellow : R.drawable.star_blue);
			}
			
			if (event.homeSite != null)
				{ ((TextView)findViewById(R.id.actionBarTeamSiteTextView)).setText(event.homeSite.getName()); }				
		}
	}
	
	/**
	 * Posting defers the change to the UI thread, so callers on other threads can hand in a
	 * bitmap. A null logo uses GONE, yet onLayout still gives the logo its fixed box.
	 */
	public void setLogo(final Bitmap logo)
	{
		post(new Runnable()
		{
			@Override
			public void run()
			{
				ImageView logoView = (ImageView)findViewById(R.id.actionBarTeamLogoImageView);
				if (logo == null)
					{ logoView.setVisibility(GONE); }
				else
				{
					logoView.setVisibility(VISIBLE);
					logoView.setImageBitmap(logo);
				}
			}
		});
	}

}
