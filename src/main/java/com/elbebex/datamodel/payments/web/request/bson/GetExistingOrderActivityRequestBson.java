package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.GetExistingOrderActivityRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetExistingOrderActivityRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetExistingOrderActivityRequest.class;
	}
	
	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetExistingOrderActivityRequest)obj);
	}
	
	@Override
	public GetExistingOrderActivityRequest fromDocument(bc doc) {
		// Both arguments are strings: customer_id first, site_id second, matching the constructor.
		// Swapping them still compiles.
		return new GetExistingOrderActivityRequest(BsonUtils.getString(doc, "customer_id"),
				BsonUtils.getString(doc, "site_id"));
	}

	public bc toDocument(GetExistingOrderActivityRequest rho) {
		return new bc("customer_id", rho.getCustomerId()).a("site_id", rho.getSiteId());
	}
}
