package com.elbebex.datamodel.event.bson;

import a.b.BsonDocument;

import com.elbebex.datamodel.event.PingEvent;
import com.elbebex.serialization.ICustomBsonSerializer;

public class PingEventBson implements ICustomBsonSerializer
{
	@Override
	public PingEvent fromDocument( BsonDocument doc )
	{
		return new PingEvent();
	}

	@Override
	public Class getSupportedClass()
	{
		return PingEvent.class;
	}
	
	public BsonDocument toDocument( PingEvent event )
	{
		BsonDocument doc = null;
		
		// A null event gives a null document; otherwise only eventName and domain are written.
		if( null != event )
		{
			doc = new BsonDocument();
			LanternEventBson.getDetails(event, doc);
		}
		
		return doc;
	}

	@Override
	public BsonDocument toDocument( Object oCustom )
	{
		return toDocument((PingEvent)oCustom);
	}
}
