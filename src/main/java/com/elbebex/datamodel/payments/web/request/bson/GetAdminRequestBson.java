/*
 * Converts a GetAdminRequest to and from a BSON Document holding org_id and pin as strings.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetAdminRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetAdminRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return GetAdminRequest.class;
	}
	
	public GetAdminRequest fromDocument(Document document) {
		return new GetAdminRequest(
			BsonUtils.getString(document, "org_id"),
			BsonUtils.getString(document, "pin")
		);
	}
	
	public Document toDocument(GetAdminRequest request) {
		Document result = new Document();
		// append returns the same Document, so the result is returned unchanged after both keys
		// are added in insertion order.
		result.append("org_id", request.getOrgId());
		result.append("pin", request.getPin());
		return result;
	}
	
	@Override public Document toDocument(Object o) { return toDocument((GetAdminRequest) o); }

}
