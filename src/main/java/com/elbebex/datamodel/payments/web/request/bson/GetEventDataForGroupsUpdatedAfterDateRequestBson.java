package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.GetEventDataForGroupsUpdatedAfterDateRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetEventDataForGroupsUpdatedAfterDateRequest.
 */
public class GetEventDataForGroupsUpdatedAfterDateRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetEventDataForGroupsUpdatedAfterDateRequest.class;
	}
	
	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetEventDataForGroupsUpdatedAfterDateRequest)obj);
	}
	
	@Override
	public GetEventDataForGroupsUpdatedAfterDateRequest fromDocument(bc doc) {
		return new GetEventDataForGroupsUpdatedAfterDateRequest(BsonUtils.getString(doc, "customer_id"),
				BsonUtils.getDate(doc, "after_time"));
	}

	public bc toDocument(GetEventDataForGroupsUpdatedAfterDateRequest rho) {
		return new bc("customer_id", rho.getCustomerId()).a("after_time",
				BsonUtils.toLong(rho.getAfterTime()));
	}
}
