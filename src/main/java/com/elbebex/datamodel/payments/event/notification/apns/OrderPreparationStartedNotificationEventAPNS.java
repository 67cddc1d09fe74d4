/*
 * Builds push-notification data for an order whose preparation started: the base data plus the
 * order id and the start time, converted to a long.
 */
package com.elbebex.datamodel.payments.event.notification.apns;

import org.bson.Document;

import com.elbebex.datamodel.event.apns.AbstractNotificationAPNSSerializer;
import com.elbebex.datamodel.payments.event.notification.OrderPreparationStartedNotificationEvent;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderPreparationStartedNotificationEventAPNS extends AbstractNotificationAPNSSerializer {

	@Override
	public Class getSupportedClass() {
		return OrderPreparationStartedNotificationEvent.class;
	}
	
	protected Object getData(OrderPreparationStartedNotificationEvent event) {
		Document data = super.internalGetData(event);
		data.put("order_id", event.getOrderId());
		// This is the same key the BSON serializer for this event uses, so both forms carry the
		// start time under one name as a number.
		data.put("prep_started_time", BsonUtils.toLong(event.getPreparationStartedTime()));
		return data;
	}

	@Override
	protected Object getData(Object obj) {
		return getData((OrderPreparationStartedNotificationEvent)obj);
	}
}
