package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.GetEventDataForGroupRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetEventDataForGroupRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetEventDataForGroupRequest.class;
	}
	
	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetEventDataForGroupRequest)obj);
	}
	
	@Override
	public GetEventDataForGroupRequest fromDocument(bc doc) {
		// Both arguments are strings. group_id comes first and customer_id second, matching the
		// constructor, and a swap would still compile.
		return new GetEventDataForGroupRequest(BsonUtils.getString(doc, "group_id"), 
				BsonUtils.getString(doc, "customer_id"));
	}

	public bc toDocument(GetEventDataForGroupRequest rho) {
		return new bc("group_id", rho.getGroupId()).a("customer_id", rho.getCustomerId());
	}
}
