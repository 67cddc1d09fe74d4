/*
 * Composite view that inflates the stadium_preview layout into itself and passes one event on to
 * three child previews. Every constructor runs init, so the child views exist before setEvent
 * looks them up by id.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elbebex.gameday.R;
import com.elbebex.gameday.model.EventData;

public class StadiumPreView extends LinearLayout {
	public StadiumPreView(Context context) {
		super(context);
		this.init(context);
	}

	public StadiumPreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	@SuppressLint("NewApi")
	public StadiumPreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	protected void init(Context context) {
		LayoutInflater inflater = 
				(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.stadium_preview, this);
	}
	
	/**
	 * Hands the same event and bHasGroups flag to the navigation, tickets and weather previews.
	 * The casts need the inflated layout to hold views of exactly these types under these ids.
	 */
	public void setEvent(EventData event, boolean bHasGroups) {
		((NavigationPreView)findViewById(R.id.navigationPreview)).setEvent(event, bHasGroups);
		((TicketsPreView)findViewById(R.id.ticketsPreview)).setEvent(event, bHasGroups);
		((WeatherPreView)findViewById(R.id.weatherPreview)).setEvent(event, bHasGroups);
	}
}
