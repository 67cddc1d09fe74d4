/*
 * Carries one site ID, set by the constructor and returned as is by getSiteId.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetLocationsForSiteRequest
{
    private final String m_sSiteId;

    public GetLocationsForSiteRequest(String sSiteId)
    {
        m_sSiteId = sSiteId;
    }

    public String getSiteId()
    {
        return m_sSiteId;
    }
}
