/*
 * Converts upcoming-game events to and from BSON: the shared notification details plus the event
 * id and the primary team id.
 */
package com.elbebex.datamodel.payments.event.notification.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.AbstractNotificationEventBson;
import com.elbebex.datamodel.payments.event.notification.UpcomingGameNotificationEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class UpcomingGameNotificationEventBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return UpcomingGameNotificationEvent.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((UpcomingGameNotificationEvent)obj);
	}
	
	public Document toDocument(UpcomingGameNotificationEvent obj) {
		
		Document d = new Document();
		AbstractNotificationEventBson.getDetails(obj, d);
		
		d.put("event_id", obj.getEventId());
		// The primary team id is stored under team_id; fromDocument reads the same key and passes
		// it as the constructor's second argument.
		d.put("team_id", obj.getPrimaryTeamId());

		return d;
	}

	@Override
	public UpcomingGameNotificationEvent fromDocument(Document doc) {
		
		String eventId = BsonUtils.getString(doc, "event_id");
		String teamId = BsonUtils.getString(doc, "team_id");
		
		// The shared details are applied after construction, since the constructor takes only the
		// two ids.
		UpcomingGameNotificationEvent evt = new UpcomingGameNotificationEvent(eventId, teamId);
		AbstractNotificationEventBson.populateDetails(evt, doc);
		return evt;
	}
}
