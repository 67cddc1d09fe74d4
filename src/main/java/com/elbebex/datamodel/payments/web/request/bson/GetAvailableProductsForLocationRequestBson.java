package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetAvailableProductsForLocationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetAvailableProductsForLocationRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return GetAvailableProductsForLocationRequest.class;
	}

	@Override
	public Document toDocument(Object obj) {
		// The cast means passing any other type fails here with a ClassCastException.
		return toDocument((GetAvailableProductsForLocationRequest)obj);
	}

	@Override
	public GetAvailableProductsForLocationRequest fromDocument(Document doc) {
		return new GetAvailableProductsForLocationRequest(BsonUtils.getString(doc, "site_id"),
				BsonUtils.getString(doc, "location_id"));
	}

	public Document toDocument(GetAvailableProductsForLocationRequest rho) {
		return new Document("site_id", rho.getSiteId()).append("location_id", rho.getLocationId());
	}
}
