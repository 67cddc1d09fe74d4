/*
 * Carries a single OrderFulfillmentLocation fixed at construction; its getter returns exactly that
 * reference, with no copy or null check.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;

public class GetOrderFulfillmentLocationReply
{
    private final OrderFulfillmentLocation m_orderFulfillmentLocation;

    public GetOrderFulfillmentLocationReply(OrderFulfillmentLocation orderFulfillmentLocation)
    {
        m_orderFulfillmentLocation = orderFulfillmentLocation;
    }

    public OrderFulfillmentLocation getOrderFulfillmentLocation()
    {
        return m_orderFulfillmentLocation;
    }
}
