/*
 * Callbacks for entering and leaving a Location, and for a beacon detection reported with its
 * RSSI.
 */
package com.elbebex.gameday.bluetooth;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.location.Location;

public interface ILocationScanListener {
	
	void onEnterLocation(Location location);
	
	void onExitLocation(Location location);
	
	void onDetected(Beacon beacon, int rssi, Location location);
}
