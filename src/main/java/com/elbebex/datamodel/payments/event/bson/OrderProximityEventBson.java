/*
 * Converts an OrderProximityEvent to and from a BSON Document whose one event-specific field is
 * the order id under order_id, beside the common event fields handled by LanternEventBson.
 */
package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.event.OrderProximityEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderProximityEventBson implements ICustomBsonSerializer
{
	@Override
	public OrderProximityEvent fromDocument(Document document)
	{
		// The event is rebuilt from order_id alone, and populateDetails then fills the shared
		// fields into it.
		OrderProximityEvent result = new OrderProximityEvent(BsonUtils.getString(document, "order_id"));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return OrderProximityEvent.class;
	}
	
	public Document toDocument(OrderProximityEvent obj)
	{
		Document result = new Document();
		LanternEventBson.getDetails(obj, result);
		// The same order_id key is read back in fromDocument.
		result.put("order_id", obj.getOrderId());
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((OrderProximityEvent)object);
	}
}
