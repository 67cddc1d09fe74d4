/*
 * Finishes the RSVP flow after the going-with-group request answers: it clears the progress
 * message shown by RsvpGoingRunnable and terminates the page container, whatever the response.
 */
package com.elbebex.gameday.view;

import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.serviceproxy.ServiceResponse;

class RsvpGoingResponseHandler extends AbstractServiceResponseHandler 
{
	final RsvpGoingRunnable goingRunnable;
	
	RsvpGoingResponseHandler (RsvpGoingRunnable goingRunnableLocal)
	{
		goingRunnable = goingRunnableLocal; 
	}
	
	@Override
	public void handleResponse(ServiceResponse response) 
	{
		// Tell the activity to remove the progress dialog.
		AndroidUtils.getContext(goingRunnable.clickListener.rsvpNameView.getContext(), LsiAbstractActivity.class).setProgressMessage(null);

		((PageView) goingRunnable.clickListener.rsvpNameView.getParent ()).terminate ();
	}
}
