/*
 * Holds the event data returned for a group: the event, its team, organization, opponent, group
 * and three sites. The constructor sets all eight fields once, and each getter returns one of them
 * unchanged; there are no setters.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;

public class GetEventDataForGroupReply
{
    private final Team           m_team;
    private final Event          m_event;
    private final Organization   m_org;
    private final SiteOfSale     m_eventSite;
    private final SiteOfSale     m_homeSite;
    private final SiteOfSale     m_meetingSite;
    private final Group          m_group;
    private final Team           m_opponent;

    /**
     * Arguments are positional and several share a type. team and opponent are both Team, and
     * eventSite, homeSite and meetingSite are all SiteOfSale, so swapping any two of them still
     * compiles and misreports their roles. Nulls are stored without any check.
     */
    public GetEventDataForGroupReply(Team team, Event event, Organization org, SiteOfSale eventSite, SiteOfSale homeSite, SiteOfSale meetingSite, Group group, Team opponent)
    {
        m_team        = team;
        m_event       = event;
        m_org         = org;
        m_eventSite   = eventSite;
        m_homeSite    = homeSite;
        m_meetingSite = meetingSite;
        m_group       = group;
        m_opponent    = opponent;
    }

    public Event getEvent()
    {
        return m_event;
    }

    public SiteOfSale getEventSite()
    {
        return m_eventSite;
    }

    public Group getGroup()
    {
        return m_group;
    }

    public SiteOfSale getHomeSite()
    {
        return m_homeSite;
    }

    public SiteOfSale getMeetingSite()
    {
        return m_meetingSite;
    }
    
    public Team getOpponent()
    {
        return m_opponent;
    }

    public Organization getOrg()
    {
        return m_org;
    }

    public Team getTeam()
    {
        return m_team;
    }
}
