/*
 * Wraps a customer-enter-site event so it can be sent out under the fixed name
 * CustomerEnterSiteOutbound, and checks that it holds what the Bson serializer reads. Unlike the
 * location events, the site of sale lives inside the event, and its location point supplies the
 * latitude and longitude.
 */
package com.elbebex.datamodel.payments.event.outbound;

import com.elbebex.datamodel.event.AbstractLanternEvent;
import com.elbebex.datamodel.payments.event.CustomerEnterSiteEvent;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.util.NullSafeUtils;

/**
 * A customer has entered a site of sale.
 */
public class CustomerEnterSiteEventOutbound extends AbstractLanternEvent
{
    public static final String NAME = "CustomerEnterSiteOutbound";

    /**
     * Holds the customer, the site of sale and the enter time; null is accepted here and rejected
     * by isValid.
     */
    private CustomerEnterSiteEvent m_event;
    
    /**
     * Constructor.
     * 
     * @param event The customer enter info.
     */
    public CustomerEnterSiteEventOutbound(CustomerEnterSiteEvent event)
    {
        m_event = event;
    }
    
    /**
     * Get the enter-site information.
     * 
     * @return Enter-site info.
     */
    public CustomerEnterSiteEvent getEvent()
    {
        return m_event;
    }
    
    /**
     * Get the event name.
     * 
     * @return The event name.
     */
    @Override
    public String getEventName()
    {
        return NAME;
    }
    
    /**
     * Validate.
     * 
     * @return true if valid.
     */
    public boolean isValid()
    {
        boolean ok = true;
        // Checks run from outer object to inner field, so each getter is called only after its
        // owner has been found non-null; the first failure prints one line to standard output and
        // ends the chain.
        if (m_event == null)
        {
            System.out.println( "Enter site: event null" );
            ok = false;
        }
        else if (m_event.getCustomer() == null)
        {
            System.out.println( "Enter site: customer null" );
            ok = false;
        }
        else if (NullSafeUtils.isEmpty( m_event.getCustomer().getThirdPartyId() ))
        {
            System.out.println( "Enter site: customer id null" );
            ok = false;
        }
        else
        {
            // Fetched only after the customer checks pass; the site's location must be non-null
            // because the serializer reads latitude and longitude from it.
            SiteOfSale site = m_event.getSiteOfSale();
            if (site == null)
            {
                System.out.println( "Enter site: site null" );
                ok = false;
            }
            else if (NullSafeUtils.isEmpty( site.getThirdPartyId() ))
            {
                System.out.println( "Enter site: site id null" );
                ok = false;
            }
            else if (site.getLocation() == null)
            {
                System.out.println( "Enter site: site location null" );
                ok = false;
            }
            else if (m_event.getEnterTime() == null)
            {
                System.out.println( "Enter site: time null" );
                ok = false;
            }
        }
            
        return ok;
    }
}
