/*
 * Confirm action of the invalid phone dialog: if the profile view sits in a PageView, it moves
 * back one page, undoing the advance the save click already made.
 */
package com.elbebex.gameday.view;

import com.elbebex.gameday.view.page.PageView;

class ProfileReturnRunnable implements Runnable 
{
	final ProfileSaveResponseHandler responseHandler;
	
	ProfileReturnRunnable (ProfileSaveResponseHandler responseHandlerLocal)
	{
		responseHandler = responseHandlerLocal;
	}
	
	@Override
	public void run() 
	{
		// Send the user back to the previous page.
    	if (responseHandler.clickListener.profileView.getParent () instanceof PageView)
    		((PageView) responseHandler.clickListener.profileView.getParent ()).previousPage ();
	}
}
