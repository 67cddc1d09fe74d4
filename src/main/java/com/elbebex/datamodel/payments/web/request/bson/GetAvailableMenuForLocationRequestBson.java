package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.GetAvailableMenuForLocationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetAvailableMenuForLocationRequest with the keys site_id and location_id.
 */
public class GetAvailableMenuForLocationRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetAvailableMenuForLocationRequest.class;
	}
	
	public GetAvailableMenuForLocationRequest fromDocument(bc document) {
		// Both ids are strings, so the site id must stay before the location id to match the
		// constructor.
		return new GetAvailableMenuForLocationRequest(
			BsonUtils.getString(document, "site_id"),
			BsonUtils.getString(document, "location_id")
		);
	}
	
	public bc toDocument(GetAvailableMenuForLocationRequest request) {
		return new bc("site_id", request.getSiteId())
			.a("location_id", request.getLocationId());
	}
	
	@Override public bc toDocument(Object o) { return toDocument((GetAvailableMenuForLocationRequest) o); }

}
