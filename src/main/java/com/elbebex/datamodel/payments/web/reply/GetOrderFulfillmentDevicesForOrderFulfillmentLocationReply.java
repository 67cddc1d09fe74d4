/*
 * Holds a device list that can be supplied at construction or set later.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;

import java.util.List;

public class GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply
{
    private List m_listOrderFulfillmentDevices;
    
    /**
     * Leaves the list null; getOrderFulfillmentDevices returns null until
     * setOrderFulfillmentDevices supplies one.
     */
    public GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply()
    {
        
    }
    
    public GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply(List listOrderFulfillmentDevices)
    {
        m_listOrderFulfillmentDevices = listOrderFulfillmentDevices;
    }

    /**
     * The raw list is returned as List<OrderFulfillmentDevice> without a check, so a wrong element
     * type fails only when read.
     */
    public List<OrderFulfillmentDevice> getOrderFulfillmentDevices()
    {
        return m_listOrderFulfillmentDevices;
    }

    public void setOrderFulfillmentDevices(List listOrderFulfillmentDevices)
    {
        m_listOrderFulfillmentDevices = listOrderFulfillmentDevices;
    }

}
