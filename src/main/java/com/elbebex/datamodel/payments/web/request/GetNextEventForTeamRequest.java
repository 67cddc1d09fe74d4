/*
 * Holds a single team ID, set once by the constructor and returned by getTeamId.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetNextEventForTeamRequest
{
    private final String m_sTeamId;

    public GetNextEventForTeamRequest(String sTeamId)
    {
        m_sTeamId = sTeamId;
    }

    public String getTeamId()
    {
        return m_sTeamId;
    }
}
