/*
 * Answers the next event for one team. The team id and the event are final, while the
 * organization, site and opponent can be replaced through their setters, so a reply can be built
 * with part of its data and completed later.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;

public class GetNextEventForTeamReply
{
    private final String       m_sTeamId;
    private final Event        m_event;
    /**
     * These three fields are not final because setOrg, setSite and setOpponent overwrite them;
     * each getter returns whatever was stored last.
     */
    private Organization m_org;
    private SiteOfSale   m_site;
    private Team         m_opponent;

    public GetNextEventForTeamReply(String teamId, Event event, Organization org, SiteOfSale site, Team opponent)
    {
        m_sTeamId  = teamId;
        m_event    = event;
        m_org      = org;
        m_site     = site;
        m_opponent = opponent;
    }
    
    public Event getEvent()
    {
        return m_event;
    }

    public Team getOpponent()
    {
        return m_opponent;
    }

    public Organization getOrg()
    {
        return m_org;
    }

    public SiteOfSale getSite()
    {
        return m_site;
    }

    public String getTeamId()
    {
        return m_sTeamId;
    }

    public void setOpponent(Team team)
    {
        m_opponent = team;
    }

    public void setOrg(Organization org)
    {
        m_org = org;
    }

    public void setSite(SiteOfSale site)
    {
        m_site = site;
    }
}
