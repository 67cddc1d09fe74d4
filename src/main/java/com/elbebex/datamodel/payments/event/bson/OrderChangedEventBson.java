/*
 * Converts an OrderChangedEvent to and from a BSON Document that embeds the whole order as a
 * nested document under order, beside the common event fields handled by LanternEventBson.
 */
package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.event.OrderChangedEvent;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderChangedEventBson implements ICustomBsonSerializer
{
	@Override
	public OrderChangedEvent fromDocument(Document document)
	{
		// The nested order document is decoded back into a full Order, so the event carries the
		// order itself and not just its id.
		OrderChangedEvent result = new OrderChangedEvent(BsonUtils.getDocument(document, "order", Order.class));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return OrderChangedEvent.class;
	}
	
	public Document toDocument(OrderChangedEvent obj)
	{
		Document result = new Document();
		LanternEventBson.getDetails(obj, result);
		result.put("order", BsonSerializer.toDocument(obj.getOrder()));
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((OrderChangedEvent)object);
	}
}
