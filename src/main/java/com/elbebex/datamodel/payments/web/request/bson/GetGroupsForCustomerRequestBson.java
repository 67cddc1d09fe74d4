package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.GetGroupsForCustomerRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetGroupsForCustomerRequest.
 */
public class GetGroupsForCustomerRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetGroupsForCustomerRequest.class;
	}
	
	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetGroupsForCustomerRequest)obj);
	}

	@Override
	public GetGroupsForCustomerRequest fromDocument(bc doc) {
		// Both arguments are strings: customer_id first, event_id second. A swap would still
		// compile.
		return new GetGroupsForCustomerRequest(BsonUtils.getString(doc, "customer_id"),
				BsonUtils.getString(doc, "event_id"));
	}

	public bc toDocument(GetGroupsForCustomerRequest rho) {
		return new bc("customer_id", rho.getCustomerId()).a("event_id", rho.getEventId());
	}
}
