/*
 * Converts out-for-delivery events to and from BSON: the shared details, the order id, the
 * delivery staff as a nested Document, and the out-for-delivery time stored as a long.
 */
package com.elbebex.datamodel.payments.event.notification.bson;

import java.util.Date;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.AbstractNotificationEventBson;
import com.elbebex.datamodel.payments.event.notification.OrderOutForDeliveryNotificationEvent;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderOutForDeliveryNotificationEventBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return OrderOutForDeliveryNotificationEvent.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((OrderOutForDeliveryNotificationEvent)obj);
	}
	
	public Document toDocument(OrderOutForDeliveryNotificationEvent obj) {
		
		Document d = new Document();
		AbstractNotificationEventBson.getDetails(obj, d);
		
		d.put("order_id", obj.getOrderId());
		// The staff is nested through BsonSerializer and later rebuilt into a Staff with
		// BsonUtils.getDocument.
		d.put("delivery_staff", BsonSerializer.toDocument(obj.getDeliveryStaff()));
		// The time is written as a long by toLong and read back as a Date by getDate.
		d.put("out_for_delivery_time", BsonUtils.toLong(obj.getOutForDeliveryTime()));

		return d;
	}

	@Override
	public OrderOutForDeliveryNotificationEvent fromDocument(Document doc) {
		
		String orderId = BsonUtils.getString(doc, "order_id");
		Staff deliveryStaff = BsonUtils.getDocument(doc, "delivery_staff", Staff.class);
		Date outForDeliveryTime = BsonUtils.getDate(doc, "out_for_delivery_time");
		
		// The constructor takes the time before the staff, the reverse of the order in which the
		// fields are read above.
		OrderOutForDeliveryNotificationEvent evt = new OrderOutForDeliveryNotificationEvent(
				orderId, outForDeliveryTime, deliveryStaff);
		AbstractNotificationEventBson.populateDetails(evt, doc);
		return evt;
	}
}
