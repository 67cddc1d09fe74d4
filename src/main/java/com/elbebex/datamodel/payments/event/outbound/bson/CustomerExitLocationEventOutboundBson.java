package com.elbebex.datamodel.payments.event.outbound.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.event.CustomerExitLocationEvent;
import com.elbebex.datamodel.payments.event.outbound.CustomerExitLocationEventOutbound;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.grid.GridPoint;

import java.util.Date;

/**
 * Customer exit-location outbound events.
 */
public class CustomerExitLocationEventOutboundBson implements ICustomBsonSerializer
{
    /**
     * Create from document.
     */
    @Override
    public CustomerExitLocationEventOutbound fromDocument(Document doc)
    {
        String customerId = BsonUtils.getString( doc, "customer_id" );
        double lat = BsonUtils.getDouble( doc, "latitude" );
        double lon = BsonUtils.getDouble( doc, "longitude" );
        GridPoint point = new GridPoint( lat, lon );
        String locId = BsonUtils.getString( doc, "location_id" );
        String locName = BsonUtils.getString( doc, "location_name" );
        String siteId = BsonUtils.getString( doc, "site_id" );
        String siteName = BsonUtils.getString( doc, "site_name" );
        Date time = BsonUtils.getDate( doc, "exit_time" );
        
        // Only the id and name are stored for the site, so its location point is passed as null
        // and is not recovered.
        SiteOfSale site = new SiteOfSale( null, siteId, null, siteName, null );
        
        Customer customer = new Customer();
        customer.setThirdPartyId( customerId );
        // The location id is set after construction; the constructor's other slots stay null.
        Location location = new Location( null, null, locName, null, point );
        location.setThirdPartyId( locId );
        
        CustomerExitLocationEvent event = new CustomerExitLocationEvent( customer, location, time );
        
        CustomerExitLocationEventOutbound out = new CustomerExitLocationEventOutbound( event, site );
        
        return out;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class getSupportedClass()
    {
        return CustomerExitLocationEventOutbound.class;
    }

    /**
     * Create bson document. Returns null if the event is not valid.
     */
    public Document toDocument(CustomerExitLocationEventOutbound out)
    {
        Document doc = null;
        
        // Ensures the customer id, location, location id, grid point and exit time are present
        // before any of them is read; on failure the method returns the null doc.
        if (out.isValid())
        {
            doc = new Document();
            
            CustomerExitLocationEvent event = out.getEvent();
            Customer customer = event.getCustomer();
            Location location = event.getLocation();
            
            doc.put( "customer_id", customer.getThirdPartyId() );
            
            doc.put( "latitude", location.getGridPoint().getLatitudeDouble() );
            doc.put( "longitude", location.getGridPoint().getLongitudeDouble() );
            doc.put( "location_id", location.getThirdPartyId() );
            doc.put( "location_name", location.getName() );
            
            SiteOfSale site = out.getSiteOfSale();
            // Site keys are omitted rather than written as nulls when the outbound event has no
            // site.
            if (site != null)
            {
                doc.put( "site_id", site.getThirdPartyId() );
                doc.put( "site_name", site.getName() );
            }
            
            // Stored as the long from BsonUtils.toLong; fromDocument reads it back with
            // BsonUtils.getDate.
            doc.put( "exit_time", BsonUtils.toLong( event.getExitTime() ) );
        }
        
        return doc;
    }

    /**
     * Create bson document.
     */
    @Override
    public Document toDocument(Object objectIn)
    {
        return toDocument( (CustomerExitLocationEventOutbound)objectIn );
    }
}
