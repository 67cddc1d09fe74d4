package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.GetEventTicketInfoRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetEventTicketInfoRequest, using only the key "event_id".
 */
public class GetEventTicketInfoRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetEventTicketInfoRequest.class;
	}
	
	@Override
	public bc toDocument(Object obj) {
		// Any other type raises ClassCastException.
		return toDocument((GetEventTicketInfoRequest)obj);
	}
	
	@Override
	public GetEventTicketInfoRequest fromDocument(bc doc) {
		return new GetEventTicketInfoRequest(BsonUtils.getString(doc, "event_id"));
	}

	public bc toDocument(GetEventTicketInfoRequest rho) {
		return new bc("event_id", rho.getEventId());
	}
}
