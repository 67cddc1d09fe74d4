package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.GetEventWeatherRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetEventWeatherRequest, using only the key "event_id".
 */
public class GetEventWeatherRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetEventWeatherRequest.class;
	}
	
	@Override
	public bc toDocument(Object obj) {
		// Any other type raises ClassCastException.
		return toDocument((GetEventWeatherRequest)obj);
	}
	
	@Override
	public GetEventWeatherRequest fromDocument(bc doc) {
		return new GetEventWeatherRequest(BsonUtils.getString(doc, "event_id"));
	}

	public bc toDocument(GetEventWeatherRequest rho) {
		return new bc("event_id", rho.getEventId());
	}
}
