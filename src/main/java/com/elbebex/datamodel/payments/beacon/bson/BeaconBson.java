package com.elbebex.datamodel.payments.beacon.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class BeaconBson implements ICustomBsonSerializer {

	@Override
	public Beacon fromDocument(Document document) {
		Beacon retVal = new Beacon();
		retVal.setId(BsonUtils.getId(document));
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

	public Document toDocument(Beacon obj) {
		Document document = new Document("_id", obj.getId());
		// A bluetooth id of 0 is stored as 0, and getMode and getPrimaryIdentifier read 0 as "no
		// bluetooth id".
		document.put("bluetooth_id", obj.getBluetoothId());
		document.put("gimbal_id", obj.getGimbalId());
		document.put("rssi_threshold", obj.getRssiThreshold());
		document.put("alias", obj.getAlias());
		return document;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((Beacon) obj);
	}	
}
