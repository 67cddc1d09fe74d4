package com.elbebex.datamodel.payments.event.outbound;

import com.elbebex.datamodel.event.AbstractLanternEvent;
import com.elbebex.datamodel.payments.event.CustomerExitLocationEvent;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.util.NullSafeUtils;

/**
 * A customer has exited a location.
 */
public class CustomerExitLocationEventOutbound extends AbstractLanternEvent
{
    /**
     * Returned by getEventName for every instance of this event.
     */
    public static final String NAME = "CustomerExitLocationOutbound";

    private CustomerExitLocationEvent m_event;
    
    /**
     * Optional. isValid never checks it, and the serializer writes site fields only when it is
     * non-null.
     */
    private SiteOfSale m_siteOfSale;
    
    /**
     * Constructor.
     * 
     * @param event The customer exit info.
     * @param siteOfSale Optional site of sale.
     */
    public CustomerExitLocationEventOutbound(CustomerExitLocationEvent event, SiteOfSale siteOfSale)
    {
        m_event = event;
        m_siteOfSale = siteOfSale;
    }
    
    /**
     * Get the exit-location information.
     * 
     * @return Exit-location info.
     */
    public CustomerExitLocationEvent getEvent()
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
     * Get the optional site of sale.
     * 
     * @return The site of sale. May be null.
     */
    public SiteOfSale getSiteOfSale()
    {
        return m_siteOfSale;
    }
    
    /**
     * Validate.
     * 
     * @return true if valid.
     */
    public boolean isValid()
    {
        boolean ok = true;
        
        if (m_event == null)
        {
            System.out.println( "Exit Loc: event null" );
            ok = false;
        }
        else if (m_event.getCustomer() == null)
        {
            System.out.println( "Exit Loc: customer null" );
            ok = false;
        }
        else if (NullSafeUtils.isEmpty( m_event.getCustomer().getThirdPartyId() ))
        {
            System.out.println( "Exit Loc: customer id null" );
            ok = false;
        }
        else
        {
            // The location, its grid point and the exit time are checked only once the customer
            // and its id are known to be present.
            Location location = m_event.getLocation();
            if (location == null)
            {
                System.out.println( "Exit Loc: location null" );
                ok = false;
            }
            else if (NullSafeUtils.isEmpty( location.getThirdPartyId() ))
            {
                System.out.println( "Exit Loc: location id null" );
                ok = false;
            }
            else if (location.getGridPoint() == null)
            {
                System.out.println( "Exit Loc: point null" );
                ok = false;
            }
            else if (m_event.getExitTime() == null)
            {
                System.out.println( "Exit Loc: time null" );
                ok = false;
            }
        }
            
        return ok;
    }
}
