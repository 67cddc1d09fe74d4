/*
 * Converts an OfdForcedLogoutEvent to and from a BSON Document that carries only the common event
 * fields handled by LanternEventBson; the event adds no keys of its own.
 */
package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.event.OfdForcedLogoutEvent;
import com.elbebex.serialization.ICustomBsonSerializer;

public class OfdForcedLogoutEventBson implements ICustomBsonSerializer
{
	@Override
	public OfdForcedLogoutEvent fromDocument(Document document)
	{
		// The no-argument constructor gives a bare event, and populateDetails then fills it from
		// the document.
		OfdForcedLogoutEvent result = new OfdForcedLogoutEvent();
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return OfdForcedLogoutEvent.class;
	}
	
	public Document toDocument(OfdForcedLogoutEvent obj)
	{
		Document result = new Document();
		// The document holds only what getDetails writes, because this event has no other fields
		// to store.
		LanternEventBson.getDetails(obj, result);
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((OfdForcedLogoutEvent)object);
	}
}
