/*
 * Converts a CustomerEnterSiteEvent to and from a BSON Document that holds the customer, the site
 * of sale and the entry time beside the common event fields handled by LanternEventBson. The site
 * of sale is kept under the key site, and both methods must use that same key.
 */
package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.event.CustomerEnterSiteEvent;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class CustomerEnterSiteEventBson implements ICustomBsonSerializer
{
	@Override
	public CustomerEnterSiteEvent fromDocument(Document document)
	{
		// The nested customer and site documents are decoded into Customer and SiteOfSale, and
		// enter_time comes back as a date from the stored long.
		CustomerEnterSiteEvent result = new CustomerEnterSiteEvent(BsonUtils.getDocument(document, "customer", Customer.class), BsonUtils.getDocument(document, "site", SiteOfSale.class), BsonUtils.getDate(document, "enter_time"));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return CustomerEnterSiteEvent.class;
	}
	
	public Document toDocument(CustomerEnterSiteEvent obj)
	{
		Document result = new Document();
		// The shared event fields are written first, so a later put with the same key would
		// replace them, because Document.put overwrites.
		LanternEventBson.getDetails(obj, result);
		result.put("customer", BsonSerializer.toDocument(obj.getCustomer()));
		result.put("site", BsonSerializer.toDocument(obj.getSiteOfSale()));
		result.put("enter_time", BsonUtils.toLong(obj.getEnterTime()));
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((CustomerEnterSiteEvent)object);
	}
}
