package com.elbebex.datamodel.payments.beacon.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.beacon.AbstractBeaconAttachable;
import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.serialization.bson.BsonUtils;

public class AbstractBeaconAttachableBson {
	/**
	 * Both methods use the beacons key and must stay in step.
	 */
	public static void getDetails(AbstractBeaconAttachable obj, bc document) {
		document.b("beacons", BsonUtils.toDocumentList(obj.getBeacons()));
	}
	
	public static void populateDetails(AbstractBeaconAttachable obj, bc document) {
		obj.setBeacons(BsonUtils.getList(document, "beacons", Beacon.class));
	}	
}
