/*
 * Converts an OrderDeliveryRequestedEvent to and from a BSON Document that stores only the order
 * id under order_id, beside the common event fields handled by LanternEventBson.
 */
package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.event.OrderDeliveryRequestedEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderDeliveryRequestedEventBson implements ICustomBsonSerializer
{
	@Override
	public OrderDeliveryRequestedEvent fromDocument(Document document)
	{
		// Only the order id is stored, so the event refers to the order by id instead of embedding
		// it; populateDetails then adds the shared fields.
		OrderDeliveryRequestedEvent result = new OrderDeliveryRequestedEvent(BsonUtils.getString(document, "order_id"));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return OrderDeliveryRequestedEvent.class;
	}
	
	public Document toDocument(OrderDeliveryRequestedEvent obj)
	{
		Document result = new Document();
		LanternEventBson.getDetails(obj, result);
		// The key order_id must match the one that fromDocument reads.
		result.put("order_id", obj.getOrderId());
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((OrderDeliveryRequestedEvent)object);
	}
}
