/*
 * Profile form page that lets the group leader enter a first name, a last name and, unless one is
 * already verified, a mobile number. init inflates the layout and attaches the phone formatter and
 * the save listener. setEvent must then supply the event, group and phone alias before the save
 * button is used, because the listeners read m_event, m_group and m_customerPhone directly.
 * setEvent also prefills the fields from the leader and, when the leader has no phone, from the
 * device line number.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.phone.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

public class ProfileView extends LinearLayout 
{
	EventData m_event;
	Group m_group;
	/**
	 * A verified alias hides the mobile field and skips phone validation and saving in
	 * ProfileSaveClickListener; null counts as unverified.
	 */
	CustomerAlias m_customerPhone;
	
	public ProfileView (Context context) 
	{
		super(context);
		init (context);
	}
	
	public ProfileView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}
	
	@SuppressLint("NewApi")
	public ProfileView(Context context, AttributeSet attrs, int defStyle) 
	{
	    super(context, attrs, defStyle);
	    init(context);
	}
	
	protected void init (Context context)
	{
		String sButtonText;
		Map<ButtonDrawable.Padding, Integer> padding = new HashMap<ButtonDrawable.Padding, Integer>();
		Drawable dButton;
        EditText tvFirstName; 
        EditText tvLastName;
        EditText tvMobile;
        View vButton;
        
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_profile, this);
		
		AndroidUtils.setLatoLight (this, R.id.tvTitle);
		AndroidUtils.setLatoLight (this, R.id.tvSubtitle);
		AndroidUtils.setLatoLight (this, R.id.tvMessage);
		AndroidUtils.setLatoLight (this, R.id.tvFirstName);
		AndroidUtils.setLatoLight (this, R.id.tvLastName);
		AndroidUtils.setLatoLight (this, R.id.tvMobile);
		AndroidUtils.setLatoLight (this, R.id.etFirstName);
		AndroidUtils.setLatoLight (this, R.id.etLastName);
		AndroidUtils.setLatoLight (this, R.id.etMobile);
		
		tvFirstName = (EditText) findViewById (R.id.etFirstName);
		tvLastName = (EditText) findViewById (R.id.etLastName);
		tvMobile = (EditText) findViewById (R.id.etMobile);
		// The watcher is attached before any prefill, so text set later by setEvent also passes
		// through the formatter.
		tvMobile.addTextChangedListener (new PhoneNumberTextWatcher (this, tvMobile));
		
		vButton = findViewById (R.id.layoutButton);
		
		padding.put (ButtonDrawable.Padding.LEFT_OF_IMAGE, -1);
		sButtonText = context.getString (R.string.button_save);
		// Bright primary colors get the light_50 image and others get dark_50.
		dButton = new ButtonDrawable (BitmapFactory.decodeResource (getResources(), ColorUtils.isBright (AndroidUtils.getPrimaryColor (getContext())) ? R.drawable.light_50 : R.drawable.dark_50), AndroidUtils.getPrimaryColor (context), sButtonText, null, AndroidUtils.getLatoLight (context), 20, padding, true);
		AndroidUtils.setBackground (vButton, dButton);
	  
		// The listener keeps the EditText references found here, so it does not look them up again
		// on each click.
		vButton.setOnClickListener(new ProfileSaveClickListener (this, tvFirstName, tvLastName, tvMobile));
	}

	public void setEvent(EventData event, Group group, CustomerAlias customerPhone) 
	{
		TextView tvFirstName;
		TextView tvLastName;
		
		m_event = event;
		m_group = group;
		m_customerPhone = customerPhone;
		
		// Prefill the member's name and phone number if we have them.
		tvFirstName = AndroidUtils.findView(this, R.id.etFirstName, TextView.class);
		// m_group and its leader must be non-null here.
		tvFirstName.setText(m_group.getLeader().getFirstName());
		
		if (NullSafeUtils.isEmpty (m_group.getLeader().getFirstName()))
			tvFirstName.requestFocus();
		
		tvLastName = AndroidUtils.findView(this, R.id.etLastName, TextView.class);
		tvLastName.setText(m_group.getLeader().getLastName());
		
		// Focus requests run in order, so when both names are empty the last name field ends up
		// focused, as the later request wins.
		if (NullSafeUtils.isEmpty (m_group.getLeader().getLastName()))
			tvLastName.requestFocus();
		
		if (m_customerPhone != null && m_customerPhone.isVerified())
		{
			// Both the label and the input are hidden with GONE, so they take no layout space.
			AndroidUtils.setVisibility (this, R.id.tvMobile, View.GONE);
			AndroidUtils.setVisibility (this, R.id.etMobile, View.GONE);
			
			// With the mobile field gone, the last name is the final input, so its keyboard action
			// becomes Done.
			tvLastName.setImeOptions (EditorInfo.IME_ACTION_DONE);
		}
		else {
			if (NullSafeUtils.isNotEmpty (m_group.getLeader().getPhoneNumber()))
				AndroidUtils.setText(this, R.id.etMobile, m_group.getLeader().getPhoneNumber());
			
			// If we have no phone number for the member, we can prefill the device's line number.
			if (NullSafeUtils.isEmpty (m_group.getLeader().getPhoneNumber()))
			{
				TelephonyManager telephonyManager;
				
				telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
				
				// getSystemService can return null when the service is unavailable, so the line
				// number is only used when a manager exists.
				if (telephonyManager != null)
					AndroidUtils.setText(this, R.id.etMobile, PhoneUtils.format (telephonyManager.getLine1Number()));
			}
		}
	}
}
