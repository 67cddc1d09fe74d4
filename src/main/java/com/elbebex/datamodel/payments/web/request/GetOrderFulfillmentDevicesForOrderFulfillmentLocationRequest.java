/*
 * Carries the ID of one order fulfillment location and nothing else. The ID is fixed at
 * construction and read back through getOrderFulfillmentLocationId.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest
{
    private final String m_sOrderFulfillmentLocationId;

    public GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest(String sOrderFulfillmentLocationId)
    {
        m_sOrderFulfillmentLocationId = sOrderFulfillmentLocationId;
    }

    public String getOrderFulfillmentLocationId()
    {
        return m_sOrderFulfillmentLocationId;
    }
}
