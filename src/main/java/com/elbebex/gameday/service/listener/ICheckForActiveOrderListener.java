/*
 * Callback reporting, as one boolean, whether an order is in progress.
 */
package com.elbebex.gameday.service.listener;

public interface ICheckForActiveOrderListener {
	
	public void onOrderInProgress(boolean bOrderInProgress);
	
}
