/*
 * Reacts to the reply of the phone number save. When the reply is invalid or reports no success,
 * it shows a prompt whose OK button runs ProfileReturnRunnable to go back to the profile page;
 * success needs no action.
 */
package com.elbebex.gameday.view;

import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.dialog.PromptDialog;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;

class ProfileSaveResponseHandler extends AbstractServiceResponseHandler 
{	
	final ProfileSaveClickListener clickListener;
	
	ProfileSaveResponseHandler (ProfileSaveClickListener clickListenerLocal)
	{
		clickListener = clickListenerLocal;
	}
	
	@Override
	public void handleResponse(ServiceResponse response) 
	{
		LsiAbstractActivity activity;
		PromptDialog dialog;
		
		// Nothing is shown when the view's context does not resolve to an LsiAbstractActivity,
		// since the dialog needs its fragment manager.
		activity = AndroidUtils.getContext(clickListener.profileView.getContext(), LsiAbstractActivity.class);
		
        if (activity != null)
        {
        	// Sending the phone number failed, so we need to display a message and send the user back.
        	if (!response.isValid() || !((BasicReply) response.getPayload()).isSuccess())
        	{
        		dialog = new PromptDialog (activity.getString(R.string.alert_invalid_phone_title), activity.getString(R.string.alert_invalid_phone_message));
        		dialog.setConfirm (clickListener.profileView.getContext().getString (android.R.string.ok), new ProfileReturnRunnable (this));
            	dialog.show(activity.getFragmentManager(), "");
        	}
        }
	}
}
