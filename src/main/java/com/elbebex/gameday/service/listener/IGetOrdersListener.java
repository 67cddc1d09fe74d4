/*
 * Callback pair for loading orders as a raw List; failure carries nothing.
 */
package com.elbebex.gameday.service.listener;

import java.util.List;

public interface IGetOrdersListener {
	
	public void onOrdersLoaded(List/*Order*/ lsOrders);
	
	public void onGetOrdersFailed();
	
}
