package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.event.CustomerEnterLocationEvent;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class CustomerEnterLocationEventBson implements ICustomBsonSerializer
{
	@Override
	public CustomerEnterLocationEvent fromDocument(Document document)
	{
		// The three specific fields go straight into the constructor; enter_time was written as a
		// long by BsonUtils.toLong and is read back here as a date.
		CustomerEnterLocationEvent result = new CustomerEnterLocationEvent(BsonUtils.getDocument(document, "customer", Customer.class), BsonUtils.getDocument(document, "location", Location.class), BsonUtils.getDate(document, "enter_time"));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return CustomerEnterLocationEvent.class;
	}
	
	public Document toDocument(CustomerEnterLocationEvent obj)
	{
		Document result = new Document();
		LanternEventBson.getDetails(obj, result);
		result.put("customer", BsonSerializer.toDocument(obj.getCustomer()));
		result.put("location", BsonSerializer.toDocument(obj.getLocation()));
		result.put("enter_time", BsonUtils.toLong(obj.getEnterTime()));
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		// The cast means an object of any other type throws ClassCastException instead of being
		// serialized.
		return toDocument((CustomerEnterLocationEvent)object);
	}
}
