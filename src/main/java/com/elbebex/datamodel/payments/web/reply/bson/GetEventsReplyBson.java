package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.web.reply.GetEventsReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetEventsReplyBson implements ICustomBsonSerializer {
	@Override
	public GetEventsReply fromDocument(Document document) {
		return new GetEventsReply(BsonUtils.<Event>getList(document, "events", Event.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetEventsReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetEventsReply) obj));
	}


	
	/**
	 * Only the events list is stored. The key must stay "events" to match fromDocument.
	 */
	public Document toDocument(GetEventsReply eventsReply) {
		return new Document("events", BsonUtils.toDocumentList(eventsReply.getEvents()));
	}

}
