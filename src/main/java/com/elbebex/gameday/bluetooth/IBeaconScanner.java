package com.elbebex.gameday.bluetooth;

import android.app.Application;
import android.content.Context;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.staff.Staff;

import java.util.Collection;
import java.util.List;

/**
 * Platform scanner behind BeaconScanner. It receives only items already filtered to those with an
 * iBeacon.
 */
public interface IBeaconScanner {
	
	/**
	 * Called before every listen call. AbstractBeaconScanner ignores listen calls until a non-null
	 * application and organization are set.
	 */
	void setApplication(Application app, Organization org);
	
	/** return true when the hardware is capable of beacon scanning. */
	boolean isDeviceCapable(Context context);
	
	/**
	 * Checked with isDeviceCapable before any listen call is forwarded.
	 */
	boolean isDeviceEnabled();
	
	/**
	 * Set up a scan detection for the beacons associated with the Locations passed in.
	 */
	void listenForLocations(Collection<Location> locations, ILocationScanListener callbackListener);
	
	/**
	 * Set up a scan detection for the beacons associated with the OFDs passed in.
	 */
	void listenForOFDs(Collection<OrderFulfillmentDevice> ofds, IOFDScanListener ofdListener);
	
	/**
	 * Set up a scan detection for the beacons associated with the staff passed in.
	 */
	void listenForStaff(Collection<Staff> staff, IStaffScanListener staffListener);
	
	/** shut down the scanner. */
	void shutdown();
	
	void stopScan();
	
	void stopOFDScan();
	
	void stopStaffScan();
	
	/**
	 * @return list of locations that the mobile user is located inside of. may be empty, but not null.
	 */
	List getLocationsContainingUser();
}
