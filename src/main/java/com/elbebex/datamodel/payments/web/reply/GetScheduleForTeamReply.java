/*
 * Gathers a team's schedule as five separate raw lists: events, organizations, sites, opponents
 * and groups. Each is fixed at construction and returned unchanged, and nothing checks their sizes
 * or links entries across them.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetScheduleForTeamReply
{
    private final List m_listEvents;
    private final List m_listOrgs;
    private final List m_listSites;
    private final List m_listOpponents;
    private final List m_listGroups;

    /**
     * The argument order is events, organizations, sites, opponents, groups. All five are List, so
     * a swapped argument still compiles.
     */
    public GetScheduleForTeamReply(List events, List organizations, List sites, List opponents, List groups)
    {
        m_listEvents    = events;
        m_listOrgs      = organizations;
        m_listSites     = sites;
        m_listOpponents = opponents;
        m_listGroups    = groups;
    }
    
    public List getEvents()
    {
        return m_listEvents;
    }

    public List getGroups()
    {
        return m_listGroups;
    }

    public List getOpponents()
    {
        return m_listOpponents;
    }

    public List getOrgs()
    {
        return m_listOrgs;
    }

    public List getSites()
    {
        return m_listSites;
    }
}
