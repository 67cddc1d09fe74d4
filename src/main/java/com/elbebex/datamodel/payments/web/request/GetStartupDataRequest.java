/*
 * Pairs a customer ID with the customer's GridPoint location, both fixed at construction. The
 * constructor takes the ID first, and each getter returns its value as given.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.util.grid.GridPoint;

public class GetStartupDataRequest
{
    private final String m_sCustomerId;
    private final GridPoint m_ptCustomerLocation;

    public GetStartupDataRequest(String sCustomerId, GridPoint ptCustomerLocation)
    {
        m_sCustomerId = sCustomerId;
        m_ptCustomerLocation = ptCustomerLocation;
    }

    public String getCustomerId()
    {
        return m_sCustomerId;
    }

    public GridPoint getCustomerLocation()
    {
        return m_ptCustomerLocation;
    }
}
