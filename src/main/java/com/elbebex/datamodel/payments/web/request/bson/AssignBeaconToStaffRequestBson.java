package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.web.request.AssignBeaconToStaffRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for AssignBeaconToStaffRequest with the keys beacon and staff_id.
 */
public class AssignBeaconToStaffRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return AssignBeaconToStaffRequest.class;
	}
	
	public AssignBeaconToStaffRequest fromDocument(bc document) {
		Beacon beacon = BsonUtils.getDocument(document, "beacon", Beacon.class);
		String staffId = BsonUtils.getString(document, "staff_id");
		return new AssignBeaconToStaffRequest(beacon, staffId);
	}
	
	public bc toDocument(AssignBeaconToStaffRequest request) {
		bc result = new bc();
		result.b("beacon", BsonSerializer.toDocument(request.getBeacon()));
		result.b("staff_id", request.getStaffId());
		return result;
	}
	
	@Override public bc toDocument(Object o) { return toDocument((AssignBeaconToStaffRequest) o); }

}
