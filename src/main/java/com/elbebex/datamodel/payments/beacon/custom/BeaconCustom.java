/*
 * Encodes a Beacon into a byte array and decodes it again, with the fields in a fixed order: id,
 * bluetooth id, gimbal id, RSSI threshold, alias. Strings go through the inherited writeString and
 * readString, and each int takes four bytes through the NullSafeUtils conversions. The encoder and
 * decoder must keep exactly this order, because the decoder tracks its position with a single
 * cursor and the bytes carry no field markers.
 */
package com.elbebex.datamodel.payments.beacon.custom;

import org.apache.commons.lang.mutable.MutableInt;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.serialization.AbstractCustomSerializer;
import com.elbebex.util.NullSafeUtils;

public class BeaconCustom extends AbstractCustomSerializer {

	@Override
	public Beacon fromByteArray(byte[] byteArray, int adjustment, int byteArrayLength) {
		Beacon retVal = new Beacon();
		// The cursor starts at adjustment, the offset of this beacon's bytes in byteArray. The
		// same MutableInt is passed to readString, while int reads move it forward by hand.
		MutableInt cursor = new MutableInt(adjustment);
		retVal.setId(readString(byteArray, cursor));
		retVal.setBluetoothId(NullSafeUtils.toInteger(byteArray, cursor.intValue()));
		// skip the 4 bytes of the int just read
		cursor.add(4);
		retVal.setGimbalId(readString(byteArray, cursor));
		retVal.setRssiThreshold(NullSafeUtils.toInteger(byteArray, cursor.intValue()));
		// Skips the four bytes of the threshold just read.
		cursor.add(4);
		retVal.setAlias(readString(byteArray, cursor));
		return retVal;
	}

	@Override
	public Class getSupportedClass() {
		return Beacon.class;
	}

	public byte[] toByteArray(Beacon obj) {
		byte[] retVal;
		try {
			if (obj == null) {
				// A null beacon encodes as an empty array.
				retVal = new byte[0];
			}
			else {
				java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
				writeString(out, obj.getId());
				out.write(NullSafeUtils.toByteArray(obj.getBluetoothId()));
				writeString(out, obj.getGimbalId());
				out.write(NullSafeUtils.toByteArray(obj.getRssiThreshold()));
				writeString(out, obj.getAlias());
				retVal = out.toByteArray();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any write failure is printed and yields an empty array, the same result as a null
			// beacon, so callers cannot tell the two apart.
			retVal = new byte[0];
		}
		return retVal;
	}

	@Override
	public byte[] toByteArray(Object obj) {
		// The cast throws ClassCastException for any argument that is not a Beacon.
		return toByteArray((Beacon) obj);
	}

}
