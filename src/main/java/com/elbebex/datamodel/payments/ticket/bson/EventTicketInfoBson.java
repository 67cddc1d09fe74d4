package com.elbebex.datamodel.payments.ticket.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.ticket.EventTicketInfo;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class EventTicketInfoBson implements ICustomBsonSerializer
{
	public EventTicketInfo fromDocument(Document doc)
	{
		EventTicketInfo event = new EventTicketInfo();
		
		event.setEventId(BsonUtils.getId(doc));
		
		event.setThirdPartyId(BsonUtils.getString(doc, "third_party_id"));
		event.setPartnerId(BsonUtils.getString(doc, "partner_id"));
		event.setURL(BsonUtils.getString(doc, "url"));
		event.setAvailableTicketCount(BsonUtils.getInteger(doc, "available_ticket_count"));
		event.setLowestPrice(BsonUtils.getInteger(doc, "lowest_price"));
		event.setHighestPrice(BsonUtils.getInteger(doc, "highest_price"));
		event.setAveragePrice(BsonUtils.getInteger(doc, "average_price"));
		
		return event;
	}

	public Class getSupportedClass() {
		return EventTicketInfo.class;
	}

	/**
	 * Keys written here must match those read in fromDocument. A renamed key leaves previously
	 * stored values unread.
	 */
	public Document toDocument(EventTicketInfo event)
	{
		Document doc = new Document("_id", event.getEventId());
		
		doc.put("third_party_id", event.getThirdPartyId());
		doc.put("partner_id", event.getPartnerId());
		doc.put("url", event.getURL());
		doc.put("available_ticket_count", event.getAvailableTicketCount());
		doc.put("lowest_price", event.getLowestPrice());
		doc.put("highest_price", event.getHighestPrice());
		doc.put("average_price", event.getAveragePrice());
		
		return doc;
	}

	public Document toDocument(Object obj) {
		return toDocument((EventTicketInfo) obj);
	}
}
