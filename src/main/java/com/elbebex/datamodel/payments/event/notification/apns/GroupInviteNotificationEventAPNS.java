/*
 * Builds push-notification data for a group invite: the base data from internalGetData with the
 * group id added.
 */
package com.elbebex.datamodel.payments.event.notification.apns;

import org.bson.Document;

import com.elbebex.datamodel.event.apns.AbstractNotificationAPNSSerializer;
import com.elbebex.datamodel.payments.event.notification.GroupInviteNotificationEvent;

public class GroupInviteNotificationEventAPNS extends AbstractNotificationAPNSSerializer {

	@Override
	public Class getSupportedClass() {
		return GroupInviteNotificationEvent.class;
	}
	
	protected Object getData(GroupInviteNotificationEvent event) {
		Document data = super.internalGetData(event);
		data.put("group_id", event.getGroupId());
		return data;
	}

	@Override
	protected Object getData(Object obj) {
		// Precondition: obj must be a GroupInviteNotificationEvent, the class named by
		// getSupportedClass; anything else throws ClassCastException here.
		return getData((GroupInviteNotificationEvent)obj);
	}
}
