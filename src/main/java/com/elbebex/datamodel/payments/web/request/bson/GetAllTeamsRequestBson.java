/*
 * Maps a GetAllTeamsRequest, which carries no fields, to and from an empty BSON Document.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetAllTeamsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;

public class GetAllTeamsRequestBson implements ICustomBsonSerializer {

	@Override public Class getSupportedClass() {
		return GetAllTeamsRequest.class;
	}
	
	public GetAllTeamsRequest fromDocument(Document document) {
		// The incoming document is ignored, and every call yields a fresh request without any
		// fields.
		return new GetAllTeamsRequest();
	}
	
	public Document toDocument(GetAllTeamsRequest request) {
		return new Document();
	}
	
	@Override public Document toDocument(Object o) { return toDocument((GetAllTeamsRequest) o); }

}
