package com.elbebex.datamodel.payments.event.bson;

import a.b.bc;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.event.SectionChangedEvent;
import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * The section is nested as a full document under "section" and read back as a Section.
 */
public class SectionChangedEventBson implements ICustomBsonSerializer
{
	@Override
	public SectionChangedEvent fromDocument(bc document)
	{
		// Shared event details are filled in after the section-only constructor.
		SectionChangedEvent result = new SectionChangedEvent(BsonUtils.getDocument(document, "section", Section.class));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return SectionChangedEvent.class;
	}
	
	public bc toDocument(SectionChangedEvent obj)
	{
		bc result = new bc();
		LanternEventBson.getDetails(obj, result);
		result.b("section", BsonSerializer.toDocument(obj.getSection()));
		return result;
	}
	
	@Override
	public bc toDocument(Object object)
	{
		// Passing any other type throws ClassCastException.
		return toDocument((SectionChangedEvent)object);
	}
}
