/*
 * Parses each raw BLE advertisement into AD structures and fans the results out to the engine's
 * listeners. Every sighting goes first to the plain device listeners. Then 128-bit service UUID
 * lists and manufacturer data are checked against each registered organization UUID through
 * Organization.getBluetoothId. Matching organization listeners get the device, the organization
 * UUID, an id and the RSSI. The listener containers are copied under their locks, so listeners run
 * without those locks held.
 */
package com.elbebex.gameday.bluetooth.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.gameday.bluetooth.android.listener.IFindDeviceListener;
import com.elbebex.gameday.bluetooth.android.listener.IFindOrganizationDeviceListener;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.MultiMap;
import com.elbebex.util.NullSafeUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class CompatibilityScanCallback implements BluetoothAdapter.LeScanCallback{
	final BluetoothEngine engine;

	CompatibilityScanCallback(BluetoothEngine engine)
	{
		this.engine = engine;
	}
	
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
	{
		// Plain listeners are notified before the record is examined, even when it is null.
		for(IFindDeviceListener findDeviceListener : (List<IFindDeviceListener>) CollectionUtils.synchronizedCopy(engine.m_collFindDeviceListeners))
		{
			findDeviceListener.onDeviceFound(device, rssi);
		}
		
		MultiMap mapOrganizationDeviceListeners;
		
		synchronized (engine.m_mapFindOrganizationDeviceListeners)
		{
			// A duplicate is iterated below, so the lock is held only while copying.
			mapOrganizationDeviceListeners = engine.m_mapFindOrganizationDeviceListeners.duplicate();
		}
		
		if(scanRecord == null)
		{
			return;
		}
		
		// Little-endian order makes getLong read UUID bytes that are sent least significant half
		// first.
		ByteBuffer bb = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
		
	    // advertising packet is a minimum of 3 bytes
	    while (bb.remaining() > 2) 
	    {
	        // next byte is length of the specific AD structure
	        int fieldLength = bb.get() & 0xff;
	        
	        // 0 is error so break
	        if (fieldLength == 0)
	        {
	        	break;
	        }
	        
	        // structure must fit within the rest of the record
	        if (fieldLength > bb.remaining())
	        {
	        	break;
	        }
	        
	        // next byte is type of the specific AD structure
	        byte fieldName = bb.get();
	        
	        switch(fieldName)
	        {
	        	// Incomplete and complete lists of 128-bit service UUIDs, each UUID taking 16
	        	// bytes.
	        	case 0x06:
	        	case 0x07:
	        	{
	        		int remaining = fieldLength;
	        		
	        		// fieldLength counts the type byte too, so a length of 17 yields one UUID and
	        		// a length of 33 yields two.
	        		while(remaining >= 16 && bb.remaining() >= 16)
	        		{
	        			long leastSignificant = bb.getLong();
	        			long mostSignificant = bb.getLong();
	        			
	        			UUID uuid = new UUID(mostSignificant, leastSignificant);
	        			
	        			for(Map.Entry<UUID, Collection> entry : (Set<Map.Entry<UUID, Collection>>) mapOrganizationDeviceListeners.entrySet())
	        			{
	        				// A nonzero result means the UUID belongs to that organization, and
	        				// that result is the id handed to the listeners.
	        				int result = Organization.getBluetoothId(uuid, entry.getKey());
	        				
	        				if(result != 0)
	        				{
	        					// return full id
	        					for(IFindOrganizationDeviceListener organizationDeviceListener : (Collection<IFindOrganizationDeviceListener>)entry.getValue())
	        					{
	        						organizationDeviceListener.onOrganizationDeviceFound(
	        								device, 
	        								entry.getKey(), 
	        								result, 
	        								rssi);
	        					}
	        				}
	        			}
	        			remaining -= 16;
	        		}
	        		break;
	        	}
	        	// Manufacturer-specific data. The reads below use absolute offsets into scanRecord
	        	// and leave the buffer on the first data byte until the skip at the end of this
	        	// case.
	        	case (byte)0xff:
	        	{
	        		
	        		// get unique id
	        		int intID = 0;
	        		// With p as the position after the type byte, the UUID sits at p+4 to p+19 and
	        		// the id at p+20 to p+23, so p+24 must not pass the end of the record.
	        		if(bb.position() + (4+16+4) <= scanRecord.length)
	        		{
	        			intID = NullSafeUtils.toInteger(scanRecord, bb.position()+ (4+16));
	        		}
	        		
	        		// did we get an id?
	        		if(intID != 0)
	        		{
		        		// get the guid (an iBeacon's proximity UUID is sent most significant half first)
		        		long mostSignificant = NullSafeUtils.toLong(scanRecord, bb.position()+4);
		        		long leastSignificant = NullSafeUtils.toLong(scanRecord, bb.position()+(4+8));
		        		
		        		UUID uuid = new UUID(mostSignificant, leastSignificant);
		        		
		        		// is this organization ours?
		        		for(Map.Entry<UUID, Collection> entry : (Set<Map.Entry<UUID, Collection>>) mapOrganizationDeviceListeners.entrySet())
		        		{
		        			// Here the match result only selects the listeners; the id they
		        			// receive is intID from the record.
		        			int result = Organization.getBluetoothId(uuid, entry.getKey());
		        			
		        			if(result != 0)
		        			{
		        				// return full id
		        				for(IFindOrganizationDeviceListener organizationDeviceListener : (Collection<IFindOrganizationDeviceListener>)entry.getValue())
		        				{
		        					organizationDeviceListener.onOrganizationDeviceFound(
		        							device, 
		        							entry.getKey(), 
		        							intID, 
		        							rssi);
		        				}
		        			}
		        		}
	        		}
	        		
	        		((Buffer) bb).position(bb.position()+fieldLength-1);
	        		break;
	        	}
	        	// Other types are skipped. The type byte is already consumed, so fieldLength-1
	        	// bytes remain; for example, a length of 2 skips 1 byte.
	        	default:
	        	{
	        		((Buffer) bb).position(bb.position() + fieldLength - 1);
	        		break;
	        	}
	        }
	    }
	
	}
}
