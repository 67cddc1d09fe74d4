/*
 * Converts a GetAvailableMenuForLocationRequest to and from a BSON Document holding site_id and
 * location_id strings.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetAvailableMenuForLocationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetAvailableMenuForLocationRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetAvailableMenuForLocationRequest.class;
	}
	
	public GetAvailableMenuForLocationRequest fromDocument(Document document) {
		// Both ids are Strings, so the argument order of site id then location id has to match the
		// constructor by hand.
		return new GetAvailableMenuForLocationRequest(
			BsonUtils.getString(document, "site_id"),
			BsonUtils.getString(document, "location_id")
		);
	}
	
	public Document toDocument(GetAvailableMenuForLocationRequest request) {
		// The keys here must stay identical to the ones fromDocument reads, or a round trip loses
		// the ids.
		return new Document("site_id", request.getSiteId())
			.append("location_id", request.getLocationId());
	}
	
	@Override public Document toDocument(Object o) { return toDocument((GetAvailableMenuForLocationRequest) o); }

}
