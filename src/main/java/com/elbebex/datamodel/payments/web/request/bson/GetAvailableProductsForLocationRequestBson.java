package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.GetAvailableProductsForLocationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetAvailableProductsForLocationRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return GetAvailableProductsForLocationRequest.class;
	}

	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetAvailableProductsForLocationRequest)obj);
	}

	@Override
	public GetAvailableProductsForLocationRequest fromDocument(bc doc) {
		// Both arguments are strings, so swapping them still compiles. Keep site_id first and
		// location_id second.
		return new GetAvailableProductsForLocationRequest(BsonUtils.getString(doc, "site_id"),
				BsonUtils.getString(doc, "location_id"));
	}

	public bc toDocument(GetAvailableProductsForLocationRequest rho) {
		return new bc("site_id", rho.getSiteId()).a("location_id", rho.getLocationId());
	}
}
