/*
 * Pairs an order fulfillment location ID with a raw EnumSet of order types. The class fixes no
 * element enum type for that set.
 */
package com.elbebex.datamodel.payments.web.request;

import java.util.EnumSet;

public class GetOrdersRecommendedForOrderFulfillmentLocationRequest
{
    private final String m_sOrderFulfillmentLocationId;
    private final EnumSet m_orderTypes;

    public GetOrdersRecommendedForOrderFulfillmentLocationRequest(String sOrderFulfillmentLocationId, EnumSet orderTypes)
    {
        m_sOrderFulfillmentLocationId = sOrderFulfillmentLocationId;
        m_orderTypes = orderTypes;
    }

    public String getOrderFulfillmentLocationId()
    {
        return m_sOrderFulfillmentLocationId;
    }

    /**
     * Returns the constructor's EnumSet instance itself, not a copy.
     */
    public EnumSet getOrderTypes()
    {
        return m_orderTypes;
    }
}
