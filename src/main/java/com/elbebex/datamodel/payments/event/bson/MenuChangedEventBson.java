/*
 * Converts a MenuChangedEvent to and from a BSON Document whose only event-specific field is the
 * site id, stored under site_id beside the common event fields that LanternEventBson writes and
 * reads.
 */
package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.event.MenuChangedEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class MenuChangedEventBson implements ICustomBsonSerializer
{
	@Override
	public MenuChangedEvent fromDocument(Document document)
	{
		// The event is built from site_id first, and populateDetails then fills the shared fields
		// into that same instance.
		MenuChangedEvent result = new MenuChangedEvent(BsonUtils.getString(document, "site_id"));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return MenuChangedEvent.class;
	}
	
	public Document toDocument(MenuChangedEvent obj)
	{
		Document result = new Document();
		LanternEventBson.getDetails(obj, result);
		result.put("site_id", obj.getSiteId());
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((MenuChangedEvent)object);
	}
}
