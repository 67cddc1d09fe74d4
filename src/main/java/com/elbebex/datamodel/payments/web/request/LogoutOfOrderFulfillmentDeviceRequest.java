/*
 * Pairs an order fulfillment device ID with a plain device ID String, fulfillment device first in
 * the constructor. Both are fixed at construction and returned unchanged by their getters.
 */
package com.elbebex.datamodel.payments.web.request;

public class LogoutOfOrderFulfillmentDeviceRequest
{
    private final String m_sOrderFulfillmentDeviceId;
    private final String m_sDeviceId;

    public LogoutOfOrderFulfillmentDeviceRequest(String sOrderFulfillmentDeviceId, String sDeviceId)
    {
        m_sOrderFulfillmentDeviceId = sOrderFulfillmentDeviceId;
        m_sDeviceId = sDeviceId;
    }

    public String getDeviceId()
    {
        return m_sDeviceId;
    }

    public String getOrderFulfillmentDeviceId()
    {
        return m_sOrderFulfillmentDeviceId;
    }
}
