/*
 * Validates and saves the profile form when its button is tapped. Fields are checked in the order
 * first name, last name, then phone, and the first failure shows a toast and focuses that field.
 * On success it updates the group leader, may rename a home tailgate site, sends the phone number
 * only when no verified one exists, sends the name, and advances to the next page without waiting
 * for any reply. A failed phone save is handled later by ProfileSaveResponseHandler.
 */
package com.elbebex.gameday.view;

import android.view.View;
import android.widget.EditText;

import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.phone.PhoneUtils;

class ProfileSaveClickListener implements View.OnClickListener 
{
	final ProfileView profileView;
    final EditText tvFirstName; 
    final EditText tvLastName;
    final EditText tvMobile;

    ProfileSaveClickListener(ProfileView profileViewLocal, EditText tvFirstNameLocal, EditText tvLastNameLocal, EditText tvMobileLocal) 
    {
    	profileView = profileViewLocal;
    	tvFirstName = tvFirstNameLocal;
    	tvLastName = tvLastNameLocal;
    	tvMobile = tvMobileLocal;
    }
    
	@Override
	public void onClick(View v) 
	{
        String sFirstName = tvFirstName.getText().toString();
        String sLastName = tvLastName.getText().toString();
        // The phone that is validated and stored is the cleaned form, not the formatted text shown
        // in the field.
        String sPhone = PhoneUtils.clean (tvMobile.getText().toString());
  
        if (sFirstName.isEmpty()) 
        {
        	AndroidUtils.showToast(profileView.getContext(), R.string.toast_required_field);
        	tvFirstName.requestFocus();
        }
        else if (sLastName.isEmpty()) 
        {
        	AndroidUtils.showToast(profileView.getContext(),  R.string.toast_required_field);
        	tvLastName.requestFocus();
        }
        else if ((profileView.m_customerPhone == null || !profileView.m_customerPhone.isVerified ()) && !PhoneUtils.isValid (sPhone))
        {
        	AndroidUtils.showToast(profileView.getContext(), R.string.toast_invalid_mobile);
            tvMobile.requestFocus();   
        }
        else {
            profileView.m_group.getLeader().setFirstName(sFirstName);
            profileView.m_group.getLeader().setLastName(sLastName);
            
            // If this is a home tailgate we'll want to rename the site after the leader's first name.
            if (profileView.m_group.getVenueType() == VenueType.HOME)
            {
            	SiteOfSale siteOfSale;
            	String sHomeTailgateName;
            	
            	siteOfSale = profileView.m_event.getMeetingLocationSite(profileView.m_group);
    	    	sHomeTailgateName = profileView.getContext().getString(R.string.save_home_site_name, sFirstName);
    	    	
    	    	// The site is renamed and sent only when the name actually differs, so repeated
    	    	// saves make no extra request.
    	    	if (siteOfSale != null && !NullSafeUtils.isEqual (siteOfSale.getName (), sHomeTailgateName))
    	    	{
    	    		siteOfSale.setName(sHomeTailgateName);
    	    		
            		AndroidUtils.getServiceProxy(profileView.getContext()).putCustomerHomeSite (siteOfSale, null);
        		}
            }   

            if (profileView.m_customerPhone == null || !profileView.m_customerPhone.isVerified ())
            {
            	profileView.m_group.getLeader().setPhoneNumber(sPhone);           
            	// Only this request gets a response handler; its failure brings the user back to
            	// this page.
            	AndroidUtils.getServiceProxy(profileView.getContext()).putCustomerPhoneNumber(sPhone, false, new ProfileSaveResponseHandler (this));
            }
            
            AndroidUtils.getServiceProxy(profileView.getContext()).updateCustomerName(sFirstName, sLastName, null);
            
            if (profileView.getParent () instanceof PageView)
            	((PageView) profileView.getParent()).nextPage();
        } 
    }
}
