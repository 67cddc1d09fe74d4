/*
 * Writes and reads the beacon list of an AbstractBeaconAttachable under the document key beacons,
 * with Beacon as the element class. The methods are static, so they work with any
 * AbstractBeaconAttachable and a document the caller already holds. The write and read sides must
 * use the same key.
 */
package com.elbebex.datamodel.payments.beacon.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.beacon.AbstractBeaconAttachable;
import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.serialization.bson.BsonUtils;

public class AbstractBeaconAttachableBson {
	public static void getDetails(AbstractBeaconAttachable obj, Document document) {
		// Changes the given document in place instead of returning a new one.
		document.put("beacons", BsonUtils.toDocumentList(obj.getBeacons()));
	}
	
	public static void populateDetails(AbstractBeaconAttachable obj, Document document) {
		obj.setBeacons(BsonUtils.getList(document, "beacons", Beacon.class));
	}	
}
