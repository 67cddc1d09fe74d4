/*
 * Converts EventSubscriptionEvent to and from a BSON document holding the base event fields, an
 * "events" list of names and a "device_subscription_id" string. Both directions return null for
 * null input.
 */
package com.elbebex.datamodel.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.EventSubscriptionEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class EventSubscriptionEventBson implements ICustomBsonSerializer
{
	@Override
	public EventSubscriptionEvent fromDocument( Document doc )
	{
		EventSubscriptionEvent es = null;
		
		if( null != doc )
		{
			// The TreeSet drops duplicate names and keeps them sorted, so a stored list
			// ["b","a","b"] is read back as {a, b}.
			Set<String> stEventNames = new TreeSet<String>();
			List<String> listEventNames = (List<String>)BsonUtils.getList(doc, "events", String.class);
			for( String sEventName : listEventNames )
				stEventNames.add(sEventName);
			
			es = new EventSubscriptionEvent(stEventNames, BsonUtils.getString(doc, "device_subscription_id"));
			// The domain is set after construction because the constructor takes only the names
			// and the subscriber id.
			LanternEventBson.populateDetails(es, doc);
		}
		
		return es;
	}

	@Override
	public Class getSupportedClass()
	{
		return EventSubscriptionEvent.class;
	}
	
	public Document toDocument( EventSubscriptionEvent es )
	{
		Document doc = null;
		
		if( null != es )
		{
			doc = new Document();
			LanternEventBson.getDetails(es, doc);
			doc.append("events", BsonUtils.toDocumentList(es.getEvents()));
			doc.append("device_subscription_id", es.getDeviceSubscriberId());
		}
		
		return doc;
	}

	@Override
	public Document toDocument( Object oCustom )
	{
		return toDocument((EventSubscriptionEvent)oCustom);
	}
}
