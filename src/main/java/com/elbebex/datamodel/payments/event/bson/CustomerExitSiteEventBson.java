package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.event.CustomerExitSiteEvent;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class CustomerExitSiteEventBson implements ICustomBsonSerializer
{
	@Override
	public CustomerExitSiteEvent fromDocument(Document document)
	{
		// SiteOfSale is decoded from the nested site document, and exit_time is read back as a
		// date from its stored long.
		CustomerExitSiteEvent result = new CustomerExitSiteEvent(BsonUtils.getDocument(document, "customer", Customer.class), BsonUtils.getDocument(document, "site", SiteOfSale.class), BsonUtils.getDate(document, "exit_time"));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return CustomerExitSiteEvent.class;
	}
	
	public Document toDocument(CustomerExitSiteEvent obj)
	{
		Document result = new Document();
		LanternEventBson.getDetails(obj, result);
		result.put("customer", BsonSerializer.toDocument(obj.getCustomer()));
		result.put("site", BsonSerializer.toDocument(obj.getSiteOfSale()));
		// BsonUtils.toLong turns the exit time into the long that getDate expects on the way back.
		result.put("exit_time", BsonUtils.toLong(obj.getExitTime()));
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((CustomerExitSiteEvent)object);
	}
}
