package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.GetAdminRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetAdminRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return GetAdminRequest.class;
	}
	
	public GetAdminRequest fromDocument(bc document) {
		// Both are strings; the org id comes before the pin.
		return new GetAdminRequest(
			BsonUtils.getString(document, "org_id"),
			BsonUtils.getString(document, "pin")
		);
	}
	
	public bc toDocument(GetAdminRequest request) {
		bc result = new bc();
		result.a("org_id", request.getOrgId());
		result.a("pin", request.getPin());
		return result;
	}
	
	@Override public bc toDocument(Object o) { return toDocument((GetAdminRequest) o); }

}
