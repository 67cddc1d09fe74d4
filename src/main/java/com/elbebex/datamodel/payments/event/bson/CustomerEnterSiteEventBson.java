package com.elbebex.datamodel.payments.event.bson;

import a.b.bc;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.event.CustomerEnterSiteEvent;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Same layout as the location variant, but the place goes under the "site" key as a SiteOfSale.
 */
public class CustomerEnterSiteEventBson implements ICustomBsonSerializer
{
	@Override
	public CustomerEnterSiteEvent fromDocument(bc document)
	{
		// The constructor takes only customer, site and enter time, so the shared details are
		// applied afterwards.
		CustomerEnterSiteEvent result = new CustomerEnterSiteEvent(BsonUtils.getDocument(document, "customer", Customer.class), BsonUtils.getDocument(document, "site", SiteOfSale.class), BsonUtils.getDate(document, "enter_time"));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return CustomerEnterSiteEvent.class;
	}
	
	public bc toDocument(CustomerEnterSiteEvent obj)
	{
		bc result = new bc();
		LanternEventBson.getDetails(obj, result);
		result.b("customer", BsonSerializer.toDocument(obj.getCustomer()));
		result.b("site", BsonSerializer.toDocument(obj.getSiteOfSale()));
		// Written as a long and read back through getDate, so keep both sides paired.
		result.b("enter_time", BsonUtils.toLong(obj.getEnterTime()));
		return result;
	}
	
	@Override
	public bc toDocument(Object object)
	{
		return toDocument((CustomerEnterSiteEvent)object);
	}
}
