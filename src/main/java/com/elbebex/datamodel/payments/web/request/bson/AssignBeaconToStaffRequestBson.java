/*
 * Converts an AssignBeaconToStaffRequest to and from a BSON Document holding a nested beacon
 * document and a staff_id string.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.web.request.AssignBeaconToStaffRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class AssignBeaconToStaffRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return AssignBeaconToStaffRequest.class;
	}
	
	public AssignBeaconToStaffRequest fromDocument(Document document) {
		Beacon beacon = BsonUtils.getDocument(document, "beacon", Beacon.class);
		String staffId = BsonUtils.getString(document, "staff_id");
		return new AssignBeaconToStaffRequest(beacon, staffId);
	}
	
	public Document toDocument(AssignBeaconToStaffRequest request) {
		Document result = new Document();
		result.put("beacon", BsonSerializer.toDocument(request.getBeacon()));
		result.put("staff_id", request.getStaffId());
		return result;
	}
	
	/**
	 * The method casts before delegating, so an argument of the wrong type throws
	 * ClassCastException.
	 */
	@Override public Document toDocument(Object o) { return toDocument((AssignBeaconToStaffRequest) o); }

}
