/*
 * Shared base for beacon scanners. The listenFor* calls index Locations, staff and OFDs by beacon
 * in lookup maps guarded by m_lookupMutex, store the caller's listener and start scanning.
 * Subclasses do the actual start, stop and shutdown through the internal* hooks. setApplication
 * must run first, because each listenFor* call returns early while the application or organization
 * is null. Expired entries reach static nested listeners, which drop an expired Location from the
 * user's set and report egress for staff and OFDs.
 */
package com.elbebex.gameday.bluetooth.android;

import android.app.Application;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.gameday.bluetooth.IBeaconScanner;
import com.elbebex.gameday.bluetooth.ILocationScanListener;
import com.elbebex.gameday.bluetooth.IOFDScanListener;
import com.elbebex.gameday.bluetooth.IStaffScanListener;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.MultiMap;
import com.elbebex.util.MultiMap.CollImpl;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.expiration.ExpirationNotifier;
import com.elbebex.util.expiration.IExpirationListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

public abstract class AbstractBeaconScanner implements IBeaconScanner {
	
	protected Application						m_app;
	protected Organization						m_org			= null;
	protected UUID								m_orgUUID		= null;
	
	/**
	 * Maps Beacon to Locations. One beacon may map to several Locations.
	 */
	protected MultiMap							m_mapLocations	= null;
	
	/** the Locations in which the user is currently located */
	protected final Set<Location>				m_setUserLocations	= new TreeSet<Location>();
	
	protected MultiMap							m_mapStaff		= null;
	
	/**
	 * A plain map holds one OFD per beacon, so a later OFD with an equal beacon replaces the
	 * earlier one.
	 */
	protected Map								m_mapOFDs		= null;
	
	/**
	 * These are final, so shutdown terminates the same notifier instances that the listeners were
	 * built with.
	 */
	protected final ExpirationNotifier			m_locationExpiration	= new ExpirationNotifier(new LocationExpirationListener(this));
	protected final ExpirationNotifier			m_staffExpiration	= new ExpirationNotifier(new StaffExpirationListener(this));
	protected final ExpirationNotifier			m_ofdExpiration	= new ExpirationNotifier(new OFDExpirationListener(this));
	
	protected final static int					BEACON_EXPIRATION	= 15 * 1000;
	
	protected ILocationScanListener				m_locationListener	= null;
	protected IStaffScanListener				m_staffListener		= null;
	protected IOFDScanListener					m_ofdListener		= null;
	
	/**
	 * Lets startScan run internalStartScan only once until stopScan or shutdown clears this flag.
	 */
	protected boolean							m_bScanning		= false;
	
	/**
	 * Guards the three lookup maps only.
	 */
	protected final Object						m_lookupMutex	= new Object();
	
	public AbstractBeaconScanner() {
		m_mapLocations = new MultiMap();
		// Tree-set values keep each beacon's entries sorted and free of duplicates.
		m_mapLocations.setCollectionImpl(CollImpl.TREESET);
		m_mapStaff = new MultiMap();
		m_mapStaff.setCollectionImpl(CollImpl.TREESET);
		m_mapOFDs = new TreeMap();
	}
	
	public void setApplication(Application app, Organization org) {
		m_app = app;
		m_org = org;
		
		// m_orgUUID is only replaced for a non-empty id. UUID.fromString throws
		// IllegalArgumentException on a malformed one.
		if (m_org != null && NullSafeUtils.isNotEmpty(m_org.getUUID()) ) {
			m_orgUUID = UUID.fromString(m_org.getUUID());
		}
	}
	
	/**
	 * The Location is added before the listener is told, so the listener already sees it in
	 * getLocationsContainingUser. A repeat entry leaves the set unchanged but still notifies.
	 */
	protected void enterLocation(Location location) {
		if (location != null) {
			m_setUserLocations.add(location);
			
			if (m_locationListener != null) {
				m_locationListener.onEnterLocation(location);
			}
		}
	}
	
	abstract protected void internalShutdown();
	
	protected void startScan() {
		if (!m_bScanning) {
			m_bScanning = true;
			internalStartScan();
		}
	}
	
	abstract protected void internalStartScan();
	
	abstract protected void internalStopScan();
	
	/**
	 * Entries build up across calls, and the latest listener replaces the earlier one. A Location
	 * with two beacons gets two map entries, one under each beacon.
	 */
	public void listenForLocations(Collection<Location> locations, ILocationScanListener callbackListener) {
		if (m_app == null || m_org == null) {
			return;
		}
		
		m_locationListener = callbackListener;
		
		synchronized (m_lookupMutex) {
			for (Location location : CollectionUtils.makeNotNull(locations)) {
				for (Beacon beacon : CollectionUtils.makeNotNull(location.getBeacons())) {
					m_mapLocations.putValue(beacon, location);
				}
			}
		}
		
		// Called outside the lock. It does nothing if scanning has already started.
		startScan();
	}
	
	public void listenForOFDs(Collection<OrderFulfillmentDevice> ofds, IOFDScanListener ofdListener) {
		if (m_app == null || m_org == null) {
			return;
		}
		
		m_ofdListener = ofdListener;
		
		synchronized (m_lookupMutex) {
			for (OrderFulfillmentDevice ofd : CollectionUtils.makeNotNull(ofds)) {
				m_mapOFDs.put(ofd.getBeacon(), ofd);
			}
		}
		
		startScan();
	}
	
	public void listenForStaff(Collection<Staff> staff, IStaffScanListener staffListener) {
		if (m_app == null || m_org == null) {
			return;
		}
		
		m_staffListener = staffListener;
		
		synchronized (m_lookupMutex) {
			for (Staff s : CollectionUtils.makeNotNull(staff)) {
				for (Beacon beacon : s.getBeacons()) {
					m_mapStaff.putValue(beacon, s);
				}
			}
		}
		
		startScan();
	}
	
	/**
	 * Returns a copy, so callers cannot change the internal set. It is empty when no Location has
	 * been entered.
	 */
	public List getLocationsContainingUser() {
		return new ArrayList<Location>(m_setUserLocations);
	}
	
	/**
	 * The notifiers are terminated before the listeners are nulled, because the expiration
	 * listeners call them without a null check. The lookup maps and the user set are kept.
	 */
	public void shutdown() {
		m_bScanning = false;
		m_locationExpiration.terminate();
		m_staffExpiration.terminate();
		m_ofdExpiration.terminate();
		
		m_app = null;
		m_org = null;
		m_orgUUID = null;
		m_locationListener = null;
		m_staffListener = null;
		m_ofdListener = null;
		
		internalShutdown();
	}
	
	/**
	 * The lookup maps are kept, and the next listenFor* call restarts scanning through startScan.
	 */
	public void stopScan() {
		m_bScanning = false;
		internalStopScan();
	}
	
	/**
	 * Only the OFD map is cleared. Scanning and the stored listener carry on.
	 */
	public void stopOFDScan() {
		synchronized (m_lookupMutex) {
			m_mapOFDs.clear();
		}
	}
	
	public void stopStaffScan() {
		synchronized (m_lookupMutex) {
			m_mapStaff.clear();
		}
	}
	
	/**
	 * Holds the scanner so it can reach its user set and listener. onExpired(Object) casts, so any
	 * non-Location object throws ClassCastException.
	 */
	public static class LocationExpirationListener implements IExpirationListener {
		final AbstractBeaconScanner scanner;
		
		protected LocationExpirationListener(AbstractBeaconScanner scanner) {
			this.scanner = scanner;
		}
		
		/**
		 * The Location is removed from the user set before onExitLocation fires, mirroring
		 * enterLocation.
		 */
		public void onExpired(Location location) {
			if (location != null) {
				scanner.m_setUserLocations.remove(location);
				scanner.m_locationListener.onExitLocation(location);
			}
		}
		
		@Override
		public void onExpired(Object o) {
			this.onExpired((Location)o);
		}
	}
	
	/**
	 * Reports egress for an expired OFD. Its lookup entry stays in place.
	 */
	public static class OFDExpirationListener implements IExpirationListener {
		final AbstractBeaconScanner scanner;
		
		protected OFDExpirationListener(AbstractBeaconScanner scanner) {
			this.scanner = scanner;
		}
		
		public void onExpired(OrderFulfillmentDevice ofd) {
			if (ofd != null) {
				scanner.m_ofdListener.onOFDEgress(ofd);
			}
		}
		
		@Override
		public void onExpired(Object o) {
			this.onExpired((OrderFulfillmentDevice)o);
		}
	}
	
	/**
	 * Reports egress for an expired staff member. Its beacon entries stay mapped.
	 */
	public static class StaffExpirationListener implements IExpirationListener {
		final AbstractBeaconScanner scanner;
		
		protected StaffExpirationListener(AbstractBeaconScanner scanner) {
			this.scanner = scanner;
		}
		
		public void onExpired(Staff staff) {
			if (staff != null) {
				scanner.m_staffListener.onStaffEgress(staff);
			}
		}
		
		@Override
		public void onExpired(Object o) {
			this.onExpired((Staff)o);
		}
	}
}
