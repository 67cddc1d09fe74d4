/*
 * Maps a GetEventTicketInfoReply to and from a BSON document whose only field, "ticket_info",
 * holds the reply's EventTicketInfo as a nested document.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.ticket.EventTicketInfo;
import com.elbebex.datamodel.payments.web.reply.GetEventTicketInfoReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetEventTicketInfoReplyBson implements ICustomBsonSerializer {
	@Override
	public GetEventTicketInfoReply fromDocument(Document document) {
		return new GetEventTicketInfoReply(
			BsonUtils.<EventTicketInfo>getDocument(document, "ticket_info", EventTicketInfo.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetEventTicketInfoReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetEventTicketInfoReply) obj));
	}


	
	/**
	 * Writes under "ticket_info", the same key fromDocument reads with getDocument. Renaming it on
	 * only one side breaks the round trip, because values are looked up by name.
	 */
	public Document toDocument(GetEventTicketInfoReply ticketInfoReply) {
		return new Document("ticket_info", BsonSerializer.toDocument(ticketInfoReply.getEventTicketInfo()));
	}

}
