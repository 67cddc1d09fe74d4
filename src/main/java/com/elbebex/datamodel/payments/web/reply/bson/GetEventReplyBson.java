package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.web.reply.GetEventReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetEventReplyBson implements ICustomBsonSerializer {
	@Override
	public GetEventReply fromDocument(Document document) {
		return new GetEventReply(
			BsonUtils.<Event>getDocument(document, "event", Event.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetEventReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		// The cast throws ClassCastException for any other type. A null argument passes the cast
		// but fails when the typed overload calls getEvent.
		return toDocument(((GetEventReply) obj));
	}


	
	public Document toDocument(GetEventReply eventReply) {
		return new Document("event", BsonSerializer.toDocument(eventReply.getEvent()));
	}

}
