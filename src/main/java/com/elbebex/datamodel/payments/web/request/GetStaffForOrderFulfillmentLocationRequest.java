/*
 * Holds the ID of one order fulfillment location, fixed at construction and returned unchanged by
 * getOrderFulfillmentLocationId.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetStaffForOrderFulfillmentLocationRequest
{
    private final String m_sOrderFulfillmentLocationId;

    public GetStaffForOrderFulfillmentLocationRequest(String sOrderFulfillmentLocationId)
    {
        m_sOrderFulfillmentLocationId = sOrderFulfillmentLocationId;
    }

    public String getOrderFulfillmentLocationId()
    {
        return m_sOrderFulfillmentLocationId;
    }
}
