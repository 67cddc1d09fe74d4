/*
 * Validates the RSVP name form when the going button is tapped. An empty first or last name shows
 * a toast and focuses that field, with the first name checked first. Otherwise the names are
 * copied to the user's member when found and sent as a customer name update. RsvpGoingRunnable is
 * passed as that call's callback to send the RSVP.
 */
package com.elbebex.gameday.view;

import android.view.View;
import android.widget.EditText;

import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;

class RsvpNameClickListener implements View.OnClickListener 
{
	final RsvpNameView rsvpNameView;
    final EditText tvFirstName; 
    final EditText tvLastName;

    RsvpNameClickListener (RsvpNameView rsvpNameViewLocal, EditText tvFirstNameLocal, EditText tvLastNameLocal) 
    {
    	rsvpNameView = rsvpNameViewLocal;
    	tvFirstName = tvFirstNameLocal;
    	tvLastName = tvLastNameLocal;
    }
    
	@Override
	public void onClick(View v) 
	{
        String sFirstName = tvFirstName.getText().toString();
        String sLastName = tvLastName.getText().toString();
        GroupMember leader;
  
        if (sFirstName.isEmpty()) 
        {
        	AndroidUtils.showToast(rsvpNameView.getContext(),  R.string.toast_required_field);
        	tvFirstName.requestFocus();
        }
        else if (sLastName.isEmpty()) 
        {
        	AndroidUtils.showToast(rsvpNameView.getContext(),  R.string.toast_required_field);
        	tvLastName.requestFocus();
        }
        else {
            leader = rsvpNameView.m_event.getMyMember(rsvpNameView.m_group);
            
            // A missing member only skips the local copy; the name update and the RSVP are still
            // sent.
            if (leader != null)
            {
                leader.setFirstName(sFirstName);
                leader.setLastName(sLastName);
            }
            
            AndroidUtils.getServiceProxy(rsvpNameView.getContext()).updateCustomerName(sFirstName, sLastName, new RsvpGoingRunnable (this));
        } 
    }
}
