/*
 * Builds push-notification data for a refunded order: the base data with only the order id
 * appended.
 */
package com.elbebex.datamodel.payments.event.notification.apns;

import com.elbebex.datamodel.event.apns.AbstractNotificationAPNSSerializer;
import com.elbebex.datamodel.payments.event.notification.OrderRefundedNotificationEvent;

public class OrderRefundedNotificationEventAPNS extends AbstractNotificationAPNSSerializer {

	@Override
	public Class getSupportedClass() {
		return OrderRefundedNotificationEvent.class;
	}
	
	protected Object getData(OrderRefundedNotificationEvent event) {
		// Unlike the BSON form, which also stores voided_time, this payload carries no voided
		// time.
		return super.internalGetData(event).append("order_id", event.getOrderId());
	}

	@Override
	protected Object getData(Object obj) {
		return getData((OrderRefundedNotificationEvent)obj);
	}
}
