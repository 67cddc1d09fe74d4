/*
 * Beacon scanner backed by BluetoothEngine. Starting a scan registers this object as the listener
 * for the organization UUID. Each sighting reported for that organization is matched against the
 * inherited location, staff and order fulfillment device maps. Matching runs on
 * AndroidUtils.executor() under m_lookupMutex, off the scan callback thread. A reading that passes
 * the RSSI threshold fires an entry or ingress event when its target is not already held for
 * expiration, then extends that expiration. Every matched target is also reported through
 * onDetected.
 */
package com.elbebex.gameday.bluetooth.android;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.gameday.bluetooth.android.listener.IFindOrganizationDeviceListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

public class NativeBeaconScanner extends AbstractBeaconScanner implements IFindOrganizationDeviceListener
{	
 	/**
 	 * Created lazily by internalStartScan or isDeviceEnabled and dropped on shutdown, so a later
 	 * start builds a fresh engine.
 	 */
 	private BluetoothEngine m_bluetoothEngine;
 	

	@Override
	public void internalShutdown()
	{
		if(m_bluetoothEngine != null)
		{
			m_bluetoothEngine.shutdown();
			m_bluetoothEngine = null;
		}
	}

	
	@Override
	protected void internalStartScan()
	{
		if(m_bluetoothEngine == null)
		{
			m_bluetoothEngine = new BluetoothEngine(m_app);
		}
		
		// Without an organization UUID this scanner registers nothing, so this call starts no scan
		// of its own.
		if(m_orgUUID != null)
		{
			m_bluetoothEngine.findOrganizationDevice(m_orgUUID, this);
		}
	}

	@Override
	protected void internalStopScan()
	{
		if(m_bluetoothEngine != null)
		{
			// Also drops this scanner as a listener, so the next internalStartScan registers it
			// again.
			m_bluetoothEngine.stopScan();
		}
	}

	@Override
	public boolean isDeviceCapable(Context context)
	{
		return BluetoothEngine.isDeviceCapable(context);
	}

	@Override
	public boolean isDeviceEnabled()
	{
		if(m_bluetoothEngine == null)
		{
			m_bluetoothEngine = new BluetoothEngine(m_app);
		}
		
		return m_bluetoothEngine.isBluetoothEnabled();
	}

	@Override
	public void onOrganizationDeviceFound(BluetoothDevice device, UUID organizationUUID, final int bluetoothID, final int rssi)
	{
		// Sightings for other organizations, or with id 0, are ignored.
		if(NullSafeUtils.isEqual(m_orgUUID, organizationUUID) && bluetoothID != 0)
		{				
			AndroidUtils.executor().execute(new Runnable()
			{			
				@Override
				public void run()
				{
					synchronized (m_lookupMutex)
					{

						// The beacon built from the id is the lookup key for all three maps.
						Beacon beacon = new Beacon(bluetoothID);
						
						if(m_mapLocations != null)
						{
							// find out if this sets off a location enter
							for(Location location : (Collection<Location>) CollectionUtils.makeNotNull(m_mapLocations.get(beacon)))
							{
								int locationThreshold = location.getRssiThreshold(bluetoothID);
					            	
								// if threshold is zero, pass every time, if not pass only if rssi reaches threshold
								if(locationThreshold == 0 || (rssi >= locationThreshold && rssi != 127))
								{
									// The entry fires only when the location is not already held;
									// each passing reading then sets its expiration 15 seconds
									// from now.
									if(!m_locationExpiration.contains(location))
									{
										enterLocation(location);
									}
									
									m_locationExpiration.putExpiration(location, new Date(new Date().getTime()+15000));
								}
								// Reported for every location mapped to the beacon, whether or not
								// the threshold was met.
								m_locationListener.onDetected(beacon, rssi, location);
							}
						}

						if(m_mapStaff != null)
						{
							// find out if this sets off a staff ingress
							for(Staff staff : (Collection<Staff>) CollectionUtils.makeNotNull(m_mapStaff.get(beacon)))
							{
								int staffThreshold = staff.getRssiThreshold(bluetoothID);
					            	
								// if threshold is zero, pass every time, if not pass only if rssi reaches threshold
								if(staffThreshold == 0 || (rssi >= staffThreshold && rssi != 127))
								{
									if(!m_staffExpiration.contains(staff))
									{
										m_staffListener.onStaffIngress(staff);
									}
									
									m_staffExpiration.putExpiration(staff, new Date(new Date().getTime()+15000));
								}
								
								m_staffListener.onDetected(beacon, rssi, staff);
							}
						}

						
						if(m_mapOFDs != null)
						{
							
							// This map yields a single device per beacon rather than a collection.
							OrderFulfillmentDevice ofd = (OrderFulfillmentDevice) m_mapOFDs.get(beacon);
							
							if(ofd != null)
							{
								// && binds tighter than ||, so this is the same test as the one
								// used for locations and staff.
								if(ofd.getBeacon().getRssiThreshold() == 0 || 
										(rssi >= ofd.getBeacon().getRssiThreshold()) && rssi != 127)
								{
									if(!m_ofdExpiration.contains(ofd))
									{
										m_ofdListener.onOFDIngress(ofd);
									}
									
									m_ofdExpiration.putExpiration(ofd, new Date(new Date().getTime()+15000));
								}
								
								m_ofdListener.onDetected(beacon, rssi, ofd);
							}
						}
						
			    		
			    	}
				}
			});
		}
	}

}
