/*
 * Writes and reads the fields shared by notification events: the base event fields through
 * LanternEventBson, then title, content and a date stored as a long.
 */
package com.elbebex.datamodel.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.AbstractNotificationEvent;
import com.elbebex.serialization.bson.BsonUtils;

public abstract class AbstractNotificationEventBson
{
	public static void getDetails( AbstractNotificationEvent event, Document doc )
	{
		LanternEventBson.getDetails(event, doc);
		doc.append("title", event.getTitle());
		doc.append("content", event.getContent());
		// The date is written as a long and read back with getDate under the same "date" key.
		doc.append("date", BsonUtils.toLong(event.getDate()));
	}
	
	public static void populateDetails( AbstractNotificationEvent event, Document doc )
	{
		LanternEventBson.populateDetails(event, doc);
		event.setTitle(BsonUtils.getString(doc, "title"));
		event.setContent(BsonUtils.getString(doc, "content"));
		event.setDate(BsonUtils.getDate(doc, "date"));
	}
}
