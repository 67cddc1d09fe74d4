package com.elbebex.gameday.bluetooth;

import android.app.Application;
import android.content.Context;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.beacon.AbstractBeaconAttachable;
import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.beacon.Beacon.BeaconMode;
import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.gameday.bluetooth.android.NativeBeaconScanner;
import com.elbebex.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Front end for an IBeaconScanner. It creates the scanner lazily and passes on only items that
 * carry an iBeacon. Listen calls, stopScan and shutdown are serialized on m_mutex.
 */
public class BeaconScanner {
	
	private boolean				m_bScanning	= false;
	private IBeaconScanner		m_scanner	= null;
	private Application			m_app;
	private Organization		m_org;
	private final Object		m_mutex		= new Object();
	
	public BeaconScanner(Application app, Organization org) {
		m_app = app;
		m_org = org;
	}
	
	/**
	 * The scanner is built once and kept until shutdown clears it. The application and
	 * organization are handed over again on every call.
	 */
	private void initScanner() {
		if (m_scanner == null)
			m_scanner = new NativeBeaconScanner();
		m_scanner.setApplication(m_app, m_org);
	}
	
	/**
	 * Precondition: m_scanner is non-null, so callers run initScanner first.
	 */
	private boolean readyToScan() {
		return m_scanner.isDeviceCapable(m_app)
				&& m_scanner.isDeviceEnabled();
	}
	
	/**
	 * Each input is added at most once, at its first iBeacon, even if it has several. A null input
	 * or beacon collection counts as empty. The output is appended to, not cleared.
	 */
	public <T extends AbstractBeaconAttachable> void filterBeaconsByMode(Collection<T> inputCollection, Collection<T> outputCollection, BeaconMode mode) {
		for (T abstractBeaconAttachable : CollectionUtils.makeNotNull(inputCollection)) {
			for (Beacon beacon : CollectionUtils.makeNotNull(abstractBeaconAttachable.getBeacons())) {
				// only iBeacon is supported; the requested mode is not consulted
				if (beacon.getMode() == BeaconMode.iBEACON) {
					outputCollection.add(abstractBeaconAttachable);
					break;
				}
			}
		}
	}
	
	/**
	 * Set up a scan detection for the beacons associated with the Locations passed in.
	 */
	public void listenForLocations(Collection<Location> locations, ILocationScanListener callbackListener) {
		synchronized (m_mutex) {
			initScanner();
			
			if (readyToScan()) {
				// Set once the device is ready, even if nothing passes the filter and the scanner
				// is never called.
				m_bScanning = true;
				// only locations with an iBeacon are passed on to the scanner
				Collection<Location> filteredLocations = new LinkedList<Location>();
				filterBeaconsByMode(locations, filteredLocations, BeaconMode.iBEACON);
				if (!filteredLocations.isEmpty()) {
					m_scanner.listenForLocations(filteredLocations, callbackListener);
				}
			}
		}
	}
	
	/**
	 * Set up a scan detection for the beacons associated with the OFDs passed in.
	 */
	public void listenForOfds(Collection<OrderFulfillmentDevice> ofds, IOFDScanListener ofdListener) {
		synchronized (m_mutex) {
			initScanner();
			
			if (readyToScan()) {
				m_bScanning = true;
				// only OFDs with an iBeacon are passed on to the scanner
				Collection<OrderFulfillmentDevice> filteredOFDs = new LinkedList<OrderFulfillmentDevice>();
				// An OFD has a single beacon, not a collection, so it is filtered inline. The null
				// check also keeps null beacons out of the scanner's lookup map.
				for (OrderFulfillmentDevice ofd : CollectionUtils.makeNotNull(ofds)) {
					if (ofd.getBeacon() != null && ofd.getBeacon().getMode() == BeaconMode.iBEACON) {
						filteredOFDs.add(ofd);
					}
				}
				if (!filteredOFDs.isEmpty()) {
					m_scanner.listenForOFDs(filteredOFDs, ofdListener);
				}
			}
		}
	}
	
	/**
	 * Set up a scan detection for the beacons associated with the staff passed in.
	 */
	public void listenForStaff(Collection<Staff> staff, IStaffScanListener staffListener) {
		synchronized (m_mutex) {
			initScanner();
			
			if (readyToScan()) {
				m_bScanning = true;
				// only staff with an iBeacon are passed on to the scanner
				Collection<Staff> filteredStaff = new LinkedList<Staff>();
				filterBeaconsByMode(staff, filteredStaff, BeaconMode.iBEACON);
				if (!filteredStaff.isEmpty()) {
					m_scanner.listenForStaff(filteredStaff, staffListener);
				}
			}
		}
	}
	
	/**
	 * The next listen call builds a fresh scanner.
	 */
	public void shutdown() {
		synchronized (m_mutex) {
			if (m_scanner != null) {
				m_scanner.shutdown();
			}
			m_scanner = null;
		}
	}
	
	/**
	 * Only this stop call resets m_bScanning; stopOFDScan and stopStaffScan leave it as it is.
	 */
	public void stopScan() {
		synchronized (m_mutex) {
			if (m_scanner != null)
				m_scanner.stopScan();
			m_bScanning = false;
		}
	}
	
	public void stopOFDScan() {
		synchronized (m_mutex) {
			if (m_scanner != null)
				m_scanner.stopOFDScan();
		}
	}
	
	public void stopStaffScan() {
		synchronized (m_mutex) {
			if (m_scanner != null)
				m_scanner.stopStaffScan();
		}
	}
	
	/**
	 * Reflects the last listen or stop call made here, not the underlying scanner's own state.
	 */
	public boolean isScanning() {
		return m_bScanning;
	}
	
	/**
	 * @return list of locations that the mobile user is located inside of. may be empty, but not null.
	 */
	public List getLocationsContainingUser() {
		synchronized (m_mutex) {
			// Empty list before any listen call and after shutdown.
			return m_scanner == null ? new ArrayList<Location>() : m_scanner.getLocationsContainingUser();
		}
	}
	
	public boolean isDeviceCapable(Context context) {
		synchronized (m_mutex) {
			// False until a listen call has created the scanner.
			return m_scanner == null ? false : m_scanner.isDeviceCapable(context);
		}
	}
}
