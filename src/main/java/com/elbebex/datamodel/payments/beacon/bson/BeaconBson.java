package com.elbebex.datamodel.payments.beacon.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class BeaconBson implements ICustomBsonSerializer {

	@Override
	public Beacon fromDocument(bc document) {
		Beacon retVal = new Beacon();
		retVal.setId(BsonUtils.getId(document));
		// An unset Bluetooth id round-trips as 0, which getMode and getPrimaryIdentifier treat as
		// absent.
		retVal.setBluetoothId(BsonUtils.getInteger(document, "bluetooth_id"));
		retVal.setGimbalId(BsonUtils.getString(document, "gimbal_id"));
		retVal.setRssiThreshold(BsonUtils.getInteger(document, "rssi_threshold"));
		retVal.setAlias(BsonUtils.getString(document, "alias"));
		return retVal;
	}

	@Override
	public Class getSupportedClass() {
		return Beacon.class;
	}

	public bc toDocument(Beacon obj) {
		// The id goes under _id and is read back with BsonUtils.getId. The other keys must match
		// fromDocument.
		bc document = new bc("_id", obj.getId());
		document.b("bluetooth_id", obj.getBluetoothId());
		document.b("gimbal_id", obj.getGimbalId());
		document.b("rssi_threshold", obj.getRssiThreshold());
		document.b("alias", obj.getAlias());
		return document;
	}

	@Override
	public bc toDocument(Object obj) {
		return toDocument((Beacon) obj);
	}	
}
