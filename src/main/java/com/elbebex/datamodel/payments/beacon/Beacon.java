/*
 * Describes one beacon, identified either by an int bluetooth id that packs a 16-bit major and
 * minor, or by a gimbal id string, along with an RSSI threshold, an alias and a storage id.
 * Ordering, equality and hashing all go through getPrimaryIdentifier, which uses a nonzero
 * bluetooth id and otherwise falls back to the gimbal id. isIdentical is the stricter check: it
 * compares every field except the storage id. Static helpers pack and unpack the major and minor
 * values.
 */
package com.elbebex.datamodel.payments.beacon;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.Identical;
import com.elbebex.util.NullSafeUtils;

import java.util.Collection;
import java.util.LinkedList;

public class Beacon implements Identical, Comparable {
	public enum BeaconMode {
		GIMBAL,
		iBEACON
	}

	private String id;	

	private String alias;

	private int bluetoothId;//4 byte bluetooth beacon id
	private String gimbalId; //gimbal

	private int rssiThreshold;
	
	public Beacon() {

	}
	
	public Beacon(int bluetoothId) {
		this.bluetoothId = bluetoothId;
	}

	public Beacon(int bluetoothId, int rssiThreshold) {
		this.bluetoothId = bluetoothId;
		this.rssiThreshold = rssiThreshold;
	}	
	
	public Beacon(String gimbalId) {
		this.gimbalId = gimbalId;
	}
	
	public Beacon(String gimbalId, int rssiThreshold) {
		this.gimbalId = gimbalId;
		this.rssiThreshold = rssiThreshold;
	}	
	
	public static int buildBluetoothId(int major, int minor) {
		// Example: major 1 and minor 2 give (1<<16)|2 = 65538. minor must fit in 16 bits, or its
		// high bits overlap the major.
		return (major<<16)|minor;
	}
	
	public static int major(int bluetoothId) {
		// Example: 65538 >> 16 = 1.
		return (bluetoothId>>16);
	}
	
	public static int minor(int bluetoothId) {
		// Keeps the low 16 bits; for 65538 this gives 2.
		return (0xFFFF & bluetoothId);
	}

	/**
	 * Helper function for converting a list of IDs (of type Beacon) into a list of the ID's
	 * @param beacons		The collection of beacons to convert into a collection of string ids
	 * @return				The collection of string ids
	 */
	public static Collection<String> toBeaconIds(Collection<Beacon> beacons) {
		Collection<String> retVal = new LinkedList<String>();
		for (Beacon beacon : CollectionUtils.makeNotNull(beacons)) {
			// Beacons with a null or empty id are skipped, so the result can be shorter than the
			// input.
			if (NullSafeUtils.isNotEmpty(beacon.getId())) {
				retVal.add(beacon.getId());
			}
		}
		return retVal;
	}
	
	public int compareTo(Beacon o) {
		// A null argument sorts before this beacon. Identifiers are compared as strings, so
		// bluetooth id 10 ("10") sorts before 9 ("9"). This beacon must have a nonzero bluetooth
		// id or a gimbal id.
		return (o==null)?1:getPrimaryIdentifier().compareTo(o.getPrimaryIdentifier());
	}

	@Override
	public int compareTo (Object o) {
		return this.compareTo((Beacon)o);
	}	
	
	@Override
	public boolean equals(Object o) {
		// Equality means equal primary identifiers only; threshold, alias and id are ignored here,
		// unlike isIdentical.
		return this.compareTo((Beacon)o) == 0;
	}

	@Override
	public int hashCode() {
		String primaryIdentifier = getPrimaryIdentifier();
		// A null identifier hashes to 0; hashing uses the same identifier as equals, so the two
		// stay consistent.
		return (primaryIdentifier == null) ? 0 : primaryIdentifier.hashCode();
	}

	public String getAlias() {
		return alias;
	}

	public int getBluetoothId() {
		return bluetoothId;
	}

	public String getGimbalId() {
		return gimbalId;
	}

	public String getId() {
		return id;
	}

	public int getMajor() {
		return major(bluetoothId);
	}

	public int getMinor() {
		return minor(bluetoothId);
	}

	public BeaconMode getMode() {
		BeaconMode retVal;
		// A nonzero bluetooth id takes precedence even when a gimbal id is also set.
		if (bluetoothId != 0) {
			retVal = BeaconMode.iBEACON;
		}
		else if (NullSafeUtils.isNotEmpty(getGimbalId())) {
			retVal = BeaconMode.GIMBAL;
		}
		else {
			// With neither id set, the mode defaults to iBEACON.
			retVal = BeaconMode.iBEACON;
		}
		return retVal;
	}
	
	public String getPrimaryIdentifier() {
		// Example: bluetooth id 65538 gives "65538"; bluetooth id 0 with gimbal id "g" gives "g".
		return (getBluetoothId() != 0)?String.valueOf(getBluetoothId()):getGimbalId();
	}
	
	public int getRssiThreshold() {
		return rssiThreshold;
	}
	
	public boolean isIdentical(Beacon beacon) {
		// Compares both ids, the threshold and the alias, but not the storage id.
		return (beacon != null) && (getBluetoothId() == beacon.getBluetoothId()) 
				&& (NullSafeUtils.isEqual(getGimbalId(), beacon.getGimbalId()))
				&& getRssiThreshold() == beacon.getRssiThreshold()
				&& NullSafeUtils.isEqual(getAlias(), beacon.getAlias());
	}
	
	@Override
	public boolean isIdentical(Object beacon) {
		return isIdentical((Beacon)beacon);
	}	

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setBluetoothId(int bluetoothId) {
		this.bluetoothId = bluetoothId;
	}

	public void setGimbalId(String gimbalId) {
		this.gimbalId = gimbalId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRssiThreshold(int rssiThreshold) {
		this.rssiThreshold = rssiThreshold;
	}

}
