/*
 * Converts an OrderRefundedEvent to and from a BSON Document whose one event-specific field is the
 * order id under order_id, beside the common event fields handled by LanternEventBson.
 */
package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.event.OrderRefundedEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderRefundedEventBson implements ICustomBsonSerializer
{
	@Override
	public OrderRefundedEvent fromDocument(Document document)
	{
		// The event is rebuilt from order_id alone, and populateDetails then fills the shared
		// fields into it.
		OrderRefundedEvent result = new OrderRefundedEvent(BsonUtils.getString(document, "order_id"));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return OrderRefundedEvent.class;
	}
	
	public Document toDocument(OrderRefundedEvent obj)
	{
		Document result = new Document();
		LanternEventBson.getDetails(obj, result);
		// This must use the same order_id key that fromDocument reads back.
		result.put("order_id", obj.getOrderId());
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((OrderRefundedEvent)object);
	}
}
