/*
 * Carries one OrderFulfillmentDevice in a final field; getOrderFulfillmentDevice returns the
 * reference passed to the constructor, null included.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;

public class GetOrderFulfillmentDeviceReply
{
    private final OrderFulfillmentDevice m_orderFulfillmentDevice;

    public GetOrderFulfillmentDeviceReply(OrderFulfillmentDevice orderFulfillmentDevice)
    {
        m_orderFulfillmentDevice = orderFulfillmentDevice;
    }

    public OrderFulfillmentDevice getOrderFulfillmentDevice()
    {
        return m_orderFulfillmentDevice;
    }
}
