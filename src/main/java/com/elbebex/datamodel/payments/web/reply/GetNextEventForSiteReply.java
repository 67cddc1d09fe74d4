/*
 * Describes the next event at one site: the organization, the site, the event and a list of teams.
 * Each is stored once and returned unchanged by its getter.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.location.SiteOfSale;

import java.util.List;

public class GetNextEventForSiteReply
{
    private final Organization m_org;
    private final SiteOfSale   m_site;
    private final Event        m_event;
    private final List         m_listTeams;

    /**
     * The list passed as teamIds is the one getTeams returns; its elements are neither checked nor
     * converted.
     */
    public GetNextEventForSiteReply(Organization org, SiteOfSale site, Event event, List teamIds)
    {
        m_org       = org;
        m_site      = site;
        m_event     = event;
        m_listTeams = teamIds;
    }
    
    public Event getEvent()
    {
        return m_event;
    }

    public Organization getOrg()
    {
        return m_org;
    }

    public SiteOfSale getSite()
    {
        return m_site;
    }

    public List getTeams()
    {
        return m_listTeams;
    }
}
