package com.elbebex.datamodel.payments.ticket.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.ticket.Ticket;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class TicketBson implements ICustomBsonSerializer
{
	public Ticket fromDocument(Document doc)
	{
		Ticket ticket = new Ticket();
		
		// The ticket id lives in the document's _id. The event, location and customer ids are
		// plain strings, so loading a ticket does not load those records.
		ticket.setId(BsonUtils.getId(doc));
		
		ticket.setEventId(BsonUtils.getString(doc, "event_id"));
		ticket.setLocationId(BsonUtils.getString(doc, "location_id"));
		ticket.setCustomerId(BsonUtils.getString(doc, "customer_id"));
		
		return ticket;
	}

	public Class getSupportedClass() {
		return Ticket.class;
	}

	public Document toDocument(Ticket ticket)
	{
		Document doc = new Document("_id", ticket.getId());
		
		doc.put("event_id", ticket.getEventId());
		doc.put("location_id", ticket.getLocationId());
		doc.put("customer_id", ticket.getCustomerId());
		
		return doc;
	}

	public Document toDocument(Object obj) {
		return toDocument((Ticket) obj);
	}
}
