/*
 * Pairs a customer ID with an event ID, both fixed at construction. The customer comes first in
 * the constructor, and the two share the String type, so order matters when calling it.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetGroupsForCustomerRequest
{
    private final String m_sCustomerId;
    private final String m_sEventId;

    public GetGroupsForCustomerRequest(String sCustomerId, String sEventId)
    {
        m_sCustomerId = sCustomerId;
        m_sEventId = sEventId;
    }

    public String getCustomerId()
    {
        return m_sCustomerId;
    }

    public String getEventId()
    {
        return m_sEventId;
    }
}
