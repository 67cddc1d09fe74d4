package com.elbebex.datamodel.payments.event.bson;

import a.b.bc;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.event.OrderProximityEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderProximityEventBson implements ICustomBsonSerializer
{
	@Override
	public OrderProximityEvent fromDocument(bc document)
	{
		// The constructor takes the id alone, and LanternEventBson supplies the remaining fields.
		OrderProximityEvent result = new OrderProximityEvent(BsonUtils.getString(document, "order_id"));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return OrderProximityEvent.class;
	}
	
	public bc toDocument(OrderProximityEvent obj)
	{
		bc result = new bc();
		LanternEventBson.getDetails(obj, result);
		result.b("order_id", obj.getOrderId());
		return result;
	}
	
	@Override
	public bc toDocument(Object object)
	{
		return toDocument((OrderProximityEvent)object);
	}
}
