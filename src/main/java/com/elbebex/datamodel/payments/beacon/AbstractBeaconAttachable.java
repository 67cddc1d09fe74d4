/*
 * Base for objects that carry a list of Beacon entries and need a signal threshold for each
 * beacon. Both getRssiThreshold overloads walk the list in order, wrapped with
 * CollectionUtils.makeNotNull, and return the threshold of the first beacon whose bluetooth id or
 * gimbal id matches. They return 0 when no beacon matches.
 */
package com.elbebex.datamodel.payments.beacon;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.List;

public abstract class AbstractBeaconAttachable {
	protected List<Beacon> beacons;
	
	public AbstractBeaconAttachable() {
		
	}
	
	public AbstractBeaconAttachable(List<Beacon> beacons) {
		this.beacons = beacons;
	}
	
	public List<Beacon> getBeacons() {
		return beacons;
	}
	
	public int getRssiThreshold(int bluetoothId) {
		//we use 0 as the default threshold 
		int retVal = 0;
		for (Beacon beacon : CollectionUtils.makeNotNull(getBeacons())) {
			// The first match wins, so if ids repeat, the thresholds of later beacons are ignored.
			if (beacon.getBluetoothId() == bluetoothId) {
				retVal = beacon.getRssiThreshold();
				break;
			}
		}
		return retVal;
	}
	
	public int getRssiThreshold(String gimbalId) {
		//we use 0 as the default threshold 
		int retVal = 0;
		for (Beacon beacon : CollectionUtils.makeNotNull(getBeacons())) {
			// NullSafeUtils.isEqual is used because beacons built from a bluetooth id have a null
			// gimbal id.
			if (NullSafeUtils.isEqual (beacon.getGimbalId(), gimbalId)) {
				retVal = beacon.getRssiThreshold();
				break;
			}
		}
		return retVal;
	}	
	public void setBeacons(List<Beacon> beacons) {
		this.beacons = beacons;
	}
}
