package com.elbebex.datamodel.payments.event.outbound.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.event.CustomerEnterSiteEvent;
import com.elbebex.datamodel.payments.event.outbound.CustomerEnterSiteEventOutbound;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.grid.GridPoint;

import java.util.Date;

/**
 * Customer enter-site outbound events.
 */
public class CustomerEnterSiteEventOutboundBson implements ICustomBsonSerializer
{
    /**
     * Create from document.
     */
    @Override
    public CustomerEnterSiteEventOutbound fromDocument(Document doc)
    {
        String customerId = BsonUtils.getString( doc, "customer_id" );
        double lat = BsonUtils.getDouble( doc, "latitude" );
        double lon = BsonUtils.getDouble( doc, "longitude" );
        GridPoint point = new GridPoint( lat, lon );
        String siteId = BsonUtils.getString( doc, "site_id" );
        String siteName = BsonUtils.getString( doc, "site_name" );
        Date time = BsonUtils.getDate( doc, "enter_time" );
        
        SiteOfSale site = new SiteOfSale( null, siteId, null, siteName, point );
        
        Customer customer = new Customer();
        customer.setThirdPartyId( customerId );
        // The rebuilt customer carries only its third-party id; every other field is left as new
        // Customer() sets it.
        CustomerEnterSiteEvent event = new CustomerEnterSiteEvent( customer, site, time );
        
        CustomerEnterSiteEventOutbound out = new CustomerEnterSiteEventOutbound( event );
        
        return out;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class getSupportedClass()
    {
        return CustomerEnterSiteEventOutbound.class;
    }

    /**
     * Create bson document. Returns null if the event is not valid.
     */
    public Document toDocument(CustomerEnterSiteEventOutbound out)
    {
        Document doc = null;
        
        // isValid has already checked the customer id, the site, its id, its location and the
        // enter time, so the getters below do not meet null owners.
        if (out.isValid())
        {
            doc = new Document();
            
            CustomerEnterSiteEvent event = out.getEvent();
            Customer customer = event.getCustomer();
            SiteOfSale site = event.getSiteOfSale();
            
            doc.put( "customer_id", customer.getThirdPartyId() );
            
            doc.put( "latitude", site.getLocation().getLatitudeDouble() );
            doc.put( "longitude", site.getLocation().getLongitudeDouble() );
            doc.put( "site_id", site.getThirdPartyId() );
            doc.put( "site_name", site.getName() );
            
            // Written as a long via BsonUtils.toLong and read back by BsonUtils.getDate under the
            // same key.
            doc.put( "enter_time", BsonUtils.toLong( event.getEnterTime() ) );
        }
        
        return doc;
    }

    /**
     * Create bson document.
     */
    @Override
    public Document toDocument(Object objectIn)
    {
        // Casts and delegates; an argument of any other type throws ClassCastException.
        return toDocument( (CustomerEnterSiteEventOutbound)objectIn );
    }
}
