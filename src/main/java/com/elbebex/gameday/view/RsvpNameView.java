/*
 * RSVP page that asks for the user's first and last name before marking them as going with a
 * group. init inflates the layout and wires the going button to RsvpNameClickListener. setEvent
 * then stores the event and group the listeners read, styles the button in the team's colors, and
 * requests the customer so RsvpCustomerResponseHandler can prefill the names.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.draw.ColorUtils;

import java.util.HashMap;
import java.util.Map;

public class RsvpNameView extends LinearLayout 
{
	EventData m_event;
	/**
	 * Both stay null until setEvent runs, and the click and response handlers read them directly,
	 * so setEvent must come before the button is used.
	 */
	Group m_group;
	
	public RsvpNameView (Context context) 
	{
		super(context);
		init (context);
	}
	
	public RsvpNameView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}
	
	@SuppressLint("NewApi")
	public RsvpNameView(Context context, AttributeSet attrs, int defStyle) 
	{
	    super(context, attrs, defStyle);
	    init(context);
	}
	
	protected void init (Context context)
	{
		Map<ButtonDrawable.Padding, Integer> padding = new HashMap<ButtonDrawable.Padding, Integer>();
        EditText tvFirstName; 
        EditText tvLastName;
        View vButton;
        
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_rsvp_name, this);
		
		AndroidUtils.setLatoLight (this, R.id.tvTitle);
		AndroidUtils.setLatoLight (this, R.id.tvSubtitle);
		AndroidUtils.setLatoLight (this, R.id.tvMessage);
		AndroidUtils.setLatoLight (this, R.id.tvFirstName);
		AndroidUtils.setLatoLight (this, R.id.tvLastName);
		AndroidUtils.setLatoLight (this, R.id.etFirstName);
		AndroidUtils.setLatoLight (this, R.id.etLastName);
		
		tvFirstName = (EditText) findViewById (R.id.etFirstName);
		tvLastName = (EditText) findViewById (R.id.etLastName);
		
		vButton = findViewById (R.id.btnGoing);
		padding.put(ButtonDrawable.Padding.LEFT_OF_IMAGE, -1);	
	
	  	vButton.setOnClickListener(new RsvpNameClickListener (this, tvFirstName, tvLastName));
	}

	public void setEvent(EventData event, Group group) 
	{   	
		m_event = event;
		m_group = group;
		
		// The button background is built here rather than in init, because the team color is only
		// known once the event is set.
		AndroidUtils.setBackground (findViewById (R.id.btnGoing), new ButtonDrawable(null, m_event.team.getPrimaryColor(), getContext().getString(R.string.button_going), null, AndroidUtils.getLatoLight(getContext()), 20, null, true, ColorUtils.getContrastingColor (m_event.team.getPrimaryColor())));
		
		// Each call to setEvent issues a new customer request.
		AndroidUtils.getServiceProxy(getContext()).getCustomer (new RsvpCustomerResponseHandler (this));
	}
}
