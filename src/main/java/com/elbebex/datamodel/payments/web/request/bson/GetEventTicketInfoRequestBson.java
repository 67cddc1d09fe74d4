package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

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
	public Document toDocument(Object obj) {
		// Any other type raises ClassCastException.
		return toDocument((GetEventTicketInfoRequest)obj);
	}
	
	@Override
	public GetEventTicketInfoRequest fromDocument(Document doc) {
		return new GetEventTicketInfoRequest(BsonUtils.getString(doc, "event_id"));
	}

	public Document toDocument(GetEventTicketInfoRequest rho) {
		return new Document("event_id", rho.getEventId());
	}
}
