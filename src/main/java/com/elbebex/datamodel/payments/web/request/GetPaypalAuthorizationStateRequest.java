/*
 * Pairs an organization ID with a customer ID, both fixed at construction. The constructor takes
 * the organization first, so the two same-typed arguments must not be swapped.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetPaypalAuthorizationStateRequest
{
    private final String m_sOrganizationId;
    private final String m_sCustomerId;

    public GetPaypalAuthorizationStateRequest(String sOrganizationId, String sCustomerId)
    {
        m_sOrganizationId = sOrganizationId;
        m_sCustomerId = sCustomerId;
    }

    public String getCustomerId()
    {
        return m_sCustomerId;
    }

    public String getOrganizationId()
    {
        return m_sOrganizationId;
    }
}
