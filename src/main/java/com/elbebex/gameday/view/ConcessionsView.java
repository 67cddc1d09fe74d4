/*
 * Renders an experience tile whose "order now" button opens the products screen for the
 * experience's event. init inflates the layout, sets the fonts and attaches the click handler
 * once. setItem later stores the ExperienceItem in m_experience, which the handler reads, so
 * clicks before the first setItem do nothing. setItem also gives the button the team's primary
 * colour and records on the item whether the proxy reports being on site at the event's venue.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiTimelineActivity;
import com.elbebex.gameday.activity.LsiProductsActivity;
import com.elbebex.gameday.model.ExperienceItem;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.id.IIdentifiable;

public class ConcessionsView extends TileView {
	/**
	 * Item from the latest setItem, or null before the first call; the order button's click
	 * handler reads it.
	 */
	ExperienceItem m_experience;
	
	public ConcessionsView(Context context) {
		super(context);
		
		init(context);
	}
	
	public ConcessionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}
	
	public ConcessionsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	
    public ConcessionsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        
        init(context);
    }

	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.experience_item, this);
		
		Typeface latoLight = AndroidUtils.getLatoLight(context);
        AndroidUtils.setLatoRegular(this, R.id.title);
        ((TextView)findViewById(R.id.experience)).setTypeface(latoLight);
        Button btnOrderNow = (Button)findViewById(R.id.order_now);
        btnOrderNow.setTypeface(latoLight);
        // The text colour contrasts with the app's primary colour, while the button background set
        // in setItem uses the team's colour.
        btnOrderNow.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(context)));
        btnOrderNow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (m_experience != null) {
		    		Intent viewProductsIntent = new Intent(getContext(), LsiProductsActivity.class);
		    		// The cast requires the host context to be an LsiTimelineActivity; any other host
		    		// throws ClassCastException. The activity gets 13783 back as the request code
		    		// in onActivityResult.
		    		AndroidUtils.putExtraObject(viewProductsIntent, m_experience.event);
		    		((LsiTimelineActivity)getContext()).startActivityForResult(viewProductsIntent, 13783);
				}
			}
		});
	}

	@Override
	public void setItem(IIdentifiable item, TileScrollView scrollView, boolean bMeasuring) {
		// Items of any other type leave m_experience and the button unchanged.
		if (item instanceof ExperienceItem) {
			m_experience = (ExperienceItem)item;
			((TextView)findViewById(R.id.experience)).setText(m_experience.experience.display);
			AndroidUtils.setBackground(findViewById(R.id.order_now), AndroidUtils.roundedDrawable(m_experience.event.team.getPrimaryColor(), 0));
			// The flag is stored on the item rather than on the view, so every holder of this
			// ExperienceItem sees the result of the latest bind.
			m_experience.visible = getProxy().isOnSite(m_experience.event.eventSite);
		}
	}

}
