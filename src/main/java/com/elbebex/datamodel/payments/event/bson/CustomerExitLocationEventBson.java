/*
 * Converts a CustomerExitLocationEvent to and from a BSON Document that holds the customer, the
 * location and the exit time beside the common event fields handled by LanternEventBson. It uses
 * the same layout as the enter-location event, except that the time is stored under exit_time.
 */
package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.event.CustomerExitLocationEvent;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class CustomerExitLocationEventBson implements ICustomBsonSerializer
{
	@Override
	public CustomerExitLocationEvent fromDocument(Document document)
	{
		// The event is built from the three specific fields, and populateDetails then fills the
		// shared fields into that same instance.
		CustomerExitLocationEvent result = new CustomerExitLocationEvent(BsonUtils.getDocument(document, "customer", Customer.class), BsonUtils.getDocument(document, "location", Location.class), BsonUtils.getDate(document, "exit_time"));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return CustomerExitLocationEvent.class;
	}
	
	public Document toDocument(CustomerExitLocationEvent obj)
	{
		Document result = new Document();
		LanternEventBson.getDetails(obj, result);
		result.put("customer", BsonSerializer.toDocument(obj.getCustomer()));
		result.put("location", BsonSerializer.toDocument(obj.getLocation()));
		// The exit time is stored as a long under exit_time, which is the key that fromDocument
		// reads back with getDate.
		result.put("exit_time", BsonUtils.toLong(obj.getExitTime()));
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((CustomerExitLocationEvent)object);
	}
}
