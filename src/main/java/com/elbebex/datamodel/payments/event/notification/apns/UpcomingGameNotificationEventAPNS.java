/*
 * Builds push-notification data for an upcoming game: the base data with the event id and the
 * primary team id chained on via append.
 */
package com.elbebex.datamodel.payments.event.notification.apns;

import com.elbebex.datamodel.event.apns.AbstractNotificationAPNSSerializer;
import com.elbebex.datamodel.payments.event.notification.UpcomingGameNotificationEvent;

public class UpcomingGameNotificationEventAPNS extends AbstractNotificationAPNSSerializer {

	@Override
	public Class getSupportedClass() {
		return UpcomingGameNotificationEvent.class;
	}
	
	protected Object getData(UpcomingGameNotificationEvent event) {
		// The primary team id is written under the shorter key team_id, as in the BSON form.
		return super.internalGetData(event)
				.append("event_id", event.getEventId())
				.append("team_id", event.getPrimaryTeamId());
	}

	@Override
	protected Object getData(Object obj) {
		return getData((UpcomingGameNotificationEvent)obj);
	}
}
