/*
 * Handles the base event fields, eventName and domain, that the other event serializers write and
 * read through getDetails and populateDetails. It also decodes a generic ILanternEvent. It looks
 * up the concrete class registered for the stored eventName and hands the same document back to
 * BsonSerializer for that class.
 */
package com.elbebex.datamodel.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.datamodel.event.LanternEventFactory;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class LanternEventBson implements ICustomBsonSerializer
{
	public static void getDetails( ILanternEvent event, Document doc )
	{
		doc.append("eventName", event.getEventName());
		doc.append("domain", NullSafeUtils.toEnumName(event.getDomain()));
	}
	
	public static void populateDetails( ILanternEvent event, Document doc )
	{
		// Only the domain is restored here; eventName is written but not read back by this method,
		// and fromDocument uses it only to pick the class.
		event.setDomain(NullSafeUtils.toEnum(Domain.class, BsonUtils.getString(doc, "domain")));
	}

	@Override
	public ILanternEvent fromDocument( Document doc )
	{
		ILanternEvent e = null;
		
		// The result is null when the name is missing or when no class is registered for it.
		String sEventName = BsonUtils.getString(doc, "eventName");
		if( null != sEventName )
		{
			Class c = LanternEventFactory.instance().getEventClassForName(sEventName);
			if( null != c )
				e = (ILanternEvent)BsonSerializer.fromDocument(doc, c);
		}
		
		return e;
	}

	@Override
	public Class getSupportedClass()
	{
		return ILanternEvent.class;
	}

	@Override
	public Document toDocument( Object oCustom )
	{
		return toDocument((ILanternEvent)oCustom);
	}
	
	public Document toDocument( ILanternEvent e )
	{
		return null;
	}
}
