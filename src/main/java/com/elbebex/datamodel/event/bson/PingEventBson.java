/*
 * Converts PingEvent to and from BSON, storing only the base event fields through
 * LanternEventBson.
 */
package com.elbebex.datamodel.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.PingEvent;
import com.elbebex.serialization.ICustomBsonSerializer;

public class PingEventBson implements ICustomBsonSerializer
{
	@Override
	public PingEvent fromDocument( Document doc )
	{
		// PingEvent carries no fields of its own in this mapping, so reading restores just the
		// domain onto a fresh instance.
		PingEvent event = new PingEvent();
		LanternEventBson.populateDetails(event, doc);
		return event;
	}

	@Override
	public Class getSupportedClass()
	{
		return PingEvent.class;
	}
	
	public Document toDocument( PingEvent event )
	{
		Document doc = null;
		
		// A null event yields a null document.
		if( null != event )
		{
			doc = new Document();
			LanternEventBson.getDetails(event, doc);
		}
		
		return doc;
	}

	@Override
	public Document toDocument( Object oCustom )
	{
		return toDocument((PingEvent)oCustom);
	}
}
