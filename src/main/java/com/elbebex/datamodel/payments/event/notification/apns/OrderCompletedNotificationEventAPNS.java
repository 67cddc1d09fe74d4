/*
 * Builds push-notification data for a completed order: the base data plus the order id and the
 * completion time, turned into a long by BsonUtils.toLong.
 */
package com.elbebex.datamodel.payments.event.notification.apns;

import org.bson.Document;

import com.elbebex.datamodel.event.apns.AbstractNotificationAPNSSerializer;
import com.elbebex.datamodel.payments.event.notification.OrderCompletedNotificationEvent;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderCompletedNotificationEventAPNS extends AbstractNotificationAPNSSerializer {

	@Override
	public Class getSupportedClass() {
		return OrderCompletedNotificationEvent.class;
	}
	
	protected Object getData(OrderCompletedNotificationEvent event) {
		Document data = super.internalGetData(event);
		data.put("order_id", event.getOrderId());
		// The time goes in as a number, not a Date, under the same key the BSON serializer uses
		// for this event.
		data.put("completed_time", BsonUtils.toLong(event.getOrderCompletedTime()));
		return data;
	}

	@Override
	protected Object getData(Object obj) {
		return getData((OrderCompletedNotificationEvent)obj);
	}
}
