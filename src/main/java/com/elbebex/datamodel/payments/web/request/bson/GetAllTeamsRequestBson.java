package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.GetAllTeamsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;

/**
 * Serializer for GetAllTeamsRequest, which has no fields. fromDocument ignores the document's
 * content.
 */
public class GetAllTeamsRequestBson implements ICustomBsonSerializer {

	@Override public Class getSupportedClass() {
		return GetAllTeamsRequest.class;
	}
	
	public GetAllTeamsRequest fromDocument(bc document) {
		return new GetAllTeamsRequest();
	}
	
	public bc toDocument(GetAllTeamsRequest request) {
		return new bc();
	}
	
	@Override public bc toDocument(Object o) { return toDocument((GetAllTeamsRequest) o); }

}
