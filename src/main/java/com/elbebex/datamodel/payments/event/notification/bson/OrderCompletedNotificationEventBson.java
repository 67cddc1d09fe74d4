/*
 * Converts order-completed events to and from BSON: the shared notification details plus the order
 * id and the completion time.
 */
package com.elbebex.datamodel.payments.event.notification.bson;

import java.util.Date;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.AbstractNotificationEventBson;
import com.elbebex.datamodel.payments.event.notification.OrderCompletedNotificationEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderCompletedNotificationEventBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return OrderCompletedNotificationEvent.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((OrderCompletedNotificationEvent)obj);
	}
	
	public Document toDocument(OrderCompletedNotificationEvent obj) {
		
		Document d = new Document();
		AbstractNotificationEventBson.getDetails(obj, d);
		
		d.put("order_id", obj.getOrderId());
		// The Date is stored as a long via BsonUtils.toLong, and fromDocument reads it back with
		// BsonUtils.getDate, so the two helpers must agree on the encoding.
		d.put("completed_time", BsonUtils.toLong(obj.getOrderCompletedTime()));

		return d;
	}

	@Override
	public OrderCompletedNotificationEvent fromDocument(Document doc) {
		
		String orderId = BsonUtils.getString(doc, "order_id");
		Date orderCompletedTime = BsonUtils.getDate(doc, "completed_time");
		
		// The event is built from its two fields first; populateDetails then fills in the shared
		// details read from the same document.
		OrderCompletedNotificationEvent evt = new OrderCompletedNotificationEvent(orderId, orderCompletedTime);
		AbstractNotificationEventBson.populateDetails(evt, doc);
		return evt;
	}
}
