/*
 * Converts refunded-order events to and from BSON: the shared details plus the order id and the
 * time the order was voided, stored under voided_time.
 */
package com.elbebex.datamodel.payments.event.notification.bson;

import java.util.Date;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.AbstractNotificationEventBson;
import com.elbebex.datamodel.payments.event.notification.OrderRefundedNotificationEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderRefundedNotificationEventBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return OrderRefundedNotificationEvent.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((OrderRefundedNotificationEvent)obj);
	}
	
	public Document toDocument(OrderRefundedNotificationEvent obj) {
		
		Document d = new Document();
		AbstractNotificationEventBson.getDetails(obj, d);
		
		d.put("order_id", obj.getOrderId());
		// The voided time is kept only in this stored form; the push payload for this event
		// carries just the order id.
		d.put("voided_time", BsonUtils.toLong(obj.getOrderVoidedTime()));

		return d;
	}

	@Override
	public OrderRefundedNotificationEvent fromDocument(Document doc) {
		
		String orderId = BsonUtils.getString(doc, "order_id");
		Date orderVoidedTime = BsonUtils.getDate(doc, "voided_time");
		
		// The event is constructed from the order id and voided time, then populateDetails
		// restores the shared details.
		OrderRefundedNotificationEvent evt = new OrderRefundedNotificationEvent(orderId, orderVoidedTime);
		AbstractNotificationEventBson.populateDetails(evt, doc);
		return evt;
	}
}
