/*
 * Holds an untyped list of order fulfillment locations fixed at construction. The getter returns
 * that same list, so changes made through it are seen by every holder.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetOrderFulfillmentLocationsForSiteReply
{
    private final List m_listOrderFulfillmentLocations;
    
    public GetOrderFulfillmentLocationsForSiteReply(List orderFulfillmentLocations)
    {
        m_listOrderFulfillmentLocations = orderFulfillmentLocations;
    }

    public List getOrderFulfillmentLocations()
    {
        return m_listOrderFulfillmentLocations;
    }
}
