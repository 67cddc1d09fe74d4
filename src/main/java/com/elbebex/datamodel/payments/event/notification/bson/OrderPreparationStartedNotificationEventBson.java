/*
 * Converts preparation-started events to and from BSON: the shared notification details plus the
 * order id and the start time, stored as a long under prep_started_time.
 */
package com.elbebex.datamodel.payments.event.notification.bson;

import java.util.Date;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.AbstractNotificationEventBson;
import com.elbebex.datamodel.payments.event.notification.OrderPreparationStartedNotificationEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderPreparationStartedNotificationEventBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return OrderPreparationStartedNotificationEvent.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((OrderPreparationStartedNotificationEvent)obj);
	}
	
	public Document toDocument(OrderPreparationStartedNotificationEvent obj) {
		
		Document d = new Document();
		AbstractNotificationEventBson.getDetails(obj, d);
		
		d.put("order_id", obj.getOrderId());
		// The key and encoding must match the getDate read in fromDocument; the push serializer
		// for this event uses the same key as well.
		d.put("prep_started_time", BsonUtils.toLong(obj.getPreparationStartedTime()));

		return d;
	}

	@Override
	public OrderPreparationStartedNotificationEvent fromDocument(Document doc) {
		
		String orderId = BsonUtils.getString(doc, "order_id");
		Date prepStartedTime = BsonUtils.getDate(doc, "prep_started_time");
		
		// populateDetails runs on the built event, restoring the shared details that the
		// constructor does not take.
		OrderPreparationStartedNotificationEvent evt = new OrderPreparationStartedNotificationEvent(orderId, prepStartedTime);
		AbstractNotificationEventBson.populateDetails(evt, doc);
		return evt;
	}
}
