/*
 * Carries one site ID, fixed at construction and exposed through getSiteId.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetNextEventForSiteRequest
{
    private final String m_sSiteId;

    public GetNextEventForSiteRequest(String sSiteId)
    {
        m_sSiteId = sSiteId;
    }

    public String getSiteId()
    {
        return m_sSiteId;
    }
}
