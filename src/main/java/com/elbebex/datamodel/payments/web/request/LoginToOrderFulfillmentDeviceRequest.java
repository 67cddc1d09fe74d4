/*
 * Carries an order fulfillment device ID as a String alongside a Device object, both fixed at
 * construction. The logout request, by contrast, carries only a device ID String.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.device.Device;

public class LoginToOrderFulfillmentDeviceRequest
{
    private final String m_sOrderFulfillmentDeviceId;
    private final Device m_device;

    public LoginToOrderFulfillmentDeviceRequest(String sOrderFulfillmentDeviceId, Device device)
    {
        m_sOrderFulfillmentDeviceId = sOrderFulfillmentDeviceId;
        m_device = device;
    }

    public Device getDevice()
    {
        return m_device;
    }

    public String getOrderFulfillmentDeviceId()
    {
        return m_sOrderFulfillmentDeviceId;
    }
}
