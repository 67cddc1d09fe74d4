/*
 * Callback receiving the Location chosen in a location selection.
 */
package com.elbebex.gameday.service.listener;

import com.elbebex.datamodel.payments.location.Location;

public interface ILocationSelectionListener {
	
	public void onLocationSelected(Location location);
	
}
