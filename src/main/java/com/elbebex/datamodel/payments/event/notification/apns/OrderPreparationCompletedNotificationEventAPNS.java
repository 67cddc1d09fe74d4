/*
 * Builds push-notification data for an order whose preparation finished: the base data plus the
 * order id and the preparation-completed time as a long.
 */
package com.elbebex.datamodel.payments.event.notification.apns;

import org.bson.Document;

import com.elbebex.datamodel.event.apns.AbstractNotificationAPNSSerializer;
import com.elbebex.datamodel.payments.event.notification.OrderPreparationCompletedNotificationEvent;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderPreparationCompletedNotificationEventAPNS extends AbstractNotificationAPNSSerializer {

	@Override
	public Class getSupportedClass() {
		return OrderPreparationCompletedNotificationEvent.class;
	}
	
	protected Object getData(OrderPreparationCompletedNotificationEvent event) {
		Document data = super.internalGetData(event);
		data.put("order_id", event.getOrderId());
		// The key prep_completed_time matches the BSON serializer for this event, so both forms
		// carry the time under one name.
		data.put("prep_completed_time", BsonUtils.toLong(event.getPreparationCompletedTime()));
		return data;
	}

	@Override
	protected Object getData(Object obj) {
		return getData((OrderPreparationCompletedNotificationEvent)obj);
	}
}
