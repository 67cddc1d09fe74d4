/*
 * Ties DeliveryStaffNearbyNotificationEvent to this push serializer; it has no getData override,
 * so the payload is whatever the inherited base produces.
 */
package com.elbebex.datamodel.payments.event.notification.apns;

import com.elbebex.datamodel.event.apns.AbstractNotificationAPNSSerializer;
import com.elbebex.datamodel.payments.event.notification.DeliveryStaffNearbyNotificationEvent;

public class DeliveryStaffNearbyNotificationEventAPNS extends AbstractNotificationAPNSSerializer {

	@Override
	public Class getSupportedClass() {
		return DeliveryStaffNearbyNotificationEvent.class;
	}
}
