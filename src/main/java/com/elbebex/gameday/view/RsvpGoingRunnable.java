/*
 * Runs as the callback of the customer name update and sends the going-with-group request with a
 * true flag. It shows a saving progress message until RsvpGoingResponseHandler clears it.
 */
package com.elbebex.gameday.view;

import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.page.PageView;

class RsvpGoingRunnable implements Runnable 
{
	final RsvpNameClickListener clickListener;
	
	RsvpGoingRunnable (RsvpNameClickListener clickListenerLocal)
	{
		clickListener = clickListenerLocal;
	}
	
	@Override
	public void run() 
	{
		// Mark the member as going with the group.
    	if (clickListener.rsvpNameView.getParent () instanceof PageView)
    	{
    		AndroidUtils.getContext(clickListener.rsvpNameView.getContext(), LsiAbstractActivity.class).setProgressMessage(R.string.progress_saving_rsvp);
    		AndroidUtils.getServiceProxy(clickListener.rsvpNameView.getContext ()).putGoingWithGroup (clickListener.rsvpNameView.m_group, true, null, new RsvpGoingResponseHandler (this));
    	}
	}
}
