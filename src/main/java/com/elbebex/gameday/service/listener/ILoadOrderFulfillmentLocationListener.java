/*
 * Callback pair for loading order fulfillment locations as a raw List; failure reports an int
 * status code.
 */
package com.elbebex.gameday.service.listener;

import java.util.List;

public interface ILoadOrderFulfillmentLocationListener {
	
	public void onOrderFulfillmentLocationsLoaded(List/*OrderFulfillmentLocation*/ lsOrderFulfillmentLocations);
	
	public void onLoadOrderFulfillmentLocationsFailed(int iStatusCode);
	
}
