/*
 * Pairs a team ID with a customer ID. The constructor takes the team first, the reverse of the
 * customer-then-team order in IgnoreTeamRequest.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetScheduleForTeamRequest
{
    private final String m_sTeamId;
    private final String m_sCustomerId;

    public GetScheduleForTeamRequest(String sTeamId, String sCustomerId)
    {
        m_sTeamId = sTeamId;
        m_sCustomerId = sCustomerId;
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
