/*
 * Converts a SectionChangedEvent to and from a BSON Document that embeds the whole section as a
 * nested document under section, beside the common event fields handled by LanternEventBson.
 */
package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.event.SectionChangedEvent;
import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SectionChangedEventBson implements ICustomBsonSerializer
{
	@Override
	public SectionChangedEvent fromDocument(Document document)
	{
		// The nested section document is decoded into a full Section, which becomes the
		// constructor's only argument; the shared fields are filled in afterwards.
		SectionChangedEvent result = new SectionChangedEvent(BsonUtils.getDocument(document, "section", Section.class));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return SectionChangedEvent.class;
	}
	
	public Document toDocument(SectionChangedEvent obj)
	{
		Document result = new Document();
		LanternEventBson.getDetails(obj, result);
		result.put("section", BsonSerializer.toDocument(obj.getSection()));
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((SectionChangedEvent)object);
	}
}
