/*
 * Holds a raw team list fixed at construction; getTeams returns that same list reference.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetLeagueTeamsReply
{
    private final List m_listTeams;
    
    public GetLeagueTeamsReply(List teams)
    {
        m_listTeams = teams;
    }

    public List getTeams()
    {
        return m_listTeams;
    }
}
