/*
 * Holds a single site ID, set once in the constructor and returned unchanged by getSiteId.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetOrderFulfillmentLocationsForSiteRequest
{
    private final String m_sSiteId;

    public GetOrderFulfillmentLocationsForSiteRequest(String sSiteId)
    {
        m_sSiteId = sSiteId;
    }

    public String getSiteId()
    {
        return m_sSiteId;
    }
}
