/*
 * Fills the RSVP name form once the customer request returns. It reads the names from the member
 * that m_event reports for m_group, not from the Customer passed in, and focuses an empty name
 * field. The Object overload casts the result to Customer and delegates.
 */
package com.elbebex.gameday.view;

import android.widget.TextView;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;

class RsvpCustomerResponseHandler extends AbstractResponseHandler 
{
	final RsvpNameView rsvpNameView;
	
	RsvpCustomerResponseHandler (RsvpNameView rsvpNameViewLocal)
	{
		this.rsvpNameView = rsvpNameViewLocal;
	}

	public void handleResponse(final Customer customer) 
	{
		GroupMember leader;
		TextView tvFirstName;
		TextView tvLastName;
		
		// Prefill the member's name if we have it.
		leader = rsvpNameView.m_event.getMyMember(rsvpNameView.m_group);
		
		// When no member is found, the fields stay as they are.
		if (leader != null)
		{
			tvFirstName = AndroidUtils.findView(rsvpNameView, R.id.etFirstName, TextView.class);
			tvFirstName.setText(leader.getFirstName());
			
			if (NullSafeUtils.isEmpty (leader.getFirstName()))
				tvFirstName.requestFocus();
			
			tvLastName = AndroidUtils.findView(rsvpNameView, R.id.etLastName, TextView.class);
			tvLastName.setText(leader.getLastName());
			
			// Last name is checked after first name, so it keeps focus when both are empty.
			if (NullSafeUtils.isEmpty (leader.getLastName()))
				tvLastName.requestFocus();
		}
	}

	@Override
	public void handleResponse(Object o) 
	{
		handleResponse((Customer) o);
	}
}
