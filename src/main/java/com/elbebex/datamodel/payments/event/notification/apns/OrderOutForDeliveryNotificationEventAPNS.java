/*
 * Builds push-notification data for an order that is out for delivery: the base data, the order
 * id, the delivery staff nested as a Document, and the out-for-delivery time as a long.
 */
package com.elbebex.datamodel.payments.event.notification.apns;

import org.bson.Document;

import com.elbebex.datamodel.event.apns.AbstractNotificationAPNSSerializer;
import com.elbebex.datamodel.payments.event.notification.OrderOutForDeliveryNotificationEvent;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderOutForDeliveryNotificationEventAPNS extends AbstractNotificationAPNSSerializer {

	@Override
	public Class getSupportedClass() {
		return OrderOutForDeliveryNotificationEvent.class;
	}
	
	protected Object getData(OrderOutForDeliveryNotificationEvent event) {
		Document data = super.internalGetData(event);
		data.put("order_id", event.getOrderId());
		// The staff object is nested as its own Document through BsonSerializer rather than
		// flattened into this one.
		data.put("delivery_staff", BsonSerializer.toDocument(event.getDeliveryStaff()));
		data.put("out_for_delivery_time", BsonUtils.toLong(event.getOutForDeliveryTime()));
		return data;
	}

	@Override
	protected Object getData(Object obj) {
		return getData((OrderOutForDeliveryNotificationEvent)obj);
	}
}
