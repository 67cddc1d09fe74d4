/*
 * Pairs a customer ID with a team ID, customer first in the constructor. Both are fixed at
 * construction and read back through their getters.
 */
package com.elbebex.datamodel.payments.web.request;

public class IgnoreTeamRequest
{
    private final String m_sCustomerId;
    private final String m_sTeamId;

    public IgnoreTeamRequest(String sCustomerId, String sTeamId)
    {
        m_sCustomerId = sCustomerId;
        m_sTeamId = sTeamId;
    }

    public String getCustomerId()
    {
        return m_sCustomerId;
    }

    public String getTeamId()
    {
        return m_sTeamId;
    }
}
