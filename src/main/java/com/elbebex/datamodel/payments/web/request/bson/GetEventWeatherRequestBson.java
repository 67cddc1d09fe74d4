package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetEventWeatherRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetEventWeatherRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetEventWeatherRequest.class;
	}
	
	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetEventWeatherRequest)obj);
	}
	
	@Override
	public GetEventWeatherRequest fromDocument(Document doc) {
		// Builds the request from event_id alone; any other keys in the document are not read.
		return new GetEventWeatherRequest(BsonUtils.getString(doc, "event_id"));
	}

	public Document toDocument(GetEventWeatherRequest rho) {
		return new Document("event_id", rho.getEventId());
	}
}
