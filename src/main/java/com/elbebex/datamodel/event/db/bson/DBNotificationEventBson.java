/*
 * Maps DBNotificationEvent to a BSON document with "_id", "user_id" and an embedded "event"
 * document, and back again. The nested event is encoded through BsonSerializer and decoded as an
 * ILanternEvent.
 */
package com.elbebex.datamodel.event.db.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.datamodel.event.INotificationEvent;
import com.elbebex.datamodel.event.db.DBNotificationEvent;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class DBNotificationEventBson implements ICustomBsonSerializer
{
	@Override
	public DBNotificationEvent fromDocument( Document doc )
	{
		String sId = BsonUtils.getId(doc);
		String sUserId = BsonUtils.getString(doc, "user_id");
		ILanternEvent e = BsonUtils.getDocument(doc, "event", ILanternEvent.class);
		// An embedded event that decodes to null, or to an event that is not a notification event,
		// leaves the record's event null instead of failing the cast.
		INotificationEvent event = (e instanceof INotificationEvent) ? ((INotificationEvent)e) : null;

		return new DBNotificationEvent(sId, sUserId, event);
	}

	@Override
	public Class getSupportedClass()
	{
		return DBNotificationEvent.class;
	}

	public Document toDocument( DBNotificationEvent e )
	{
		Document doc = new Document();
		doc.append("_id", e.getId());
		doc.append("user_id", e.getUserId());
		doc.append("event", BsonSerializer.toDocument(e.getEvent()));
		return doc;
	}

	@Override
	public Document toDocument( Object oCustom )
	{
		return toDocument((DBNotificationEvent)oCustom);
	}
}
