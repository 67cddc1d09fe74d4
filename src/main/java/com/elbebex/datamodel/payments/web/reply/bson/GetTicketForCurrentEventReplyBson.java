package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.GetTicketForCurrentEventReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetTicketForCurrentEventReplyBson implements ICustomBsonSerializer {

	@Override
	public GetTicketForCurrentEventReply fromDocument(Document d) {
		return new GetTicketForCurrentEventReply(BsonUtils.getString(d, "location_id"));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any other type fails this cast with a ClassCastException.
		return toDocument((GetTicketForCurrentEventReply)obj);
	}

	public Document toDocument(GetTicketForCurrentEventReply myObj) {
		return new Document("location_id", myObj.getLocationId());
	}

	@Override
	public Class getSupportedClass() {
		return GetTicketForCurrentEventReply.class;
	}

}
