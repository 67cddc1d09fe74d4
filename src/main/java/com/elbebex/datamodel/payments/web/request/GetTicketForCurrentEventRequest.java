/*
 * Pairs a customer ID with a site ID, customer first in the constructor. Both are Strings, so
 * their order must be kept when calling it.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetTicketForCurrentEventRequest
{
    private final String m_sCustomerId;
    private final String m_sSiteId;

    public GetTicketForCurrentEventRequest(String sCustomerId, String sSiteId)
    {
        m_sCustomerId = sCustomerId;
        m_sSiteId = sSiteId;
    }

    public String getCustomerId()
    {
        return m_sCustomerId;
    }

    public String getSiteId()
    {
        return m_sSiteId;
    }
}
