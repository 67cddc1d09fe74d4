/*
 * Carries the seven collections a client receives at startup: orgs, sites, teams, events, groups,
 * and the team ids being followed or ignored. Each collection is held as a raw, untyped reference
 * that the full constructor or a setter stores and the matching getter hands back unchanged, with
 * no copying, checking or defaulting. The no-argument constructor leaves every field null, so a
 * caller building the reply piecemeal must call each setter it needs before the reply is read.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Collection;

public class GetStartupDataReply {

    //
    // Protected Member Variables
    //
    protected Collection m_collEvents;
    protected Collection m_collFollowedTeamIds;
    protected Collection m_collGroups;
    protected Collection m_collIgnoredTeamIds;
    protected Collection m_collOrgs;
    protected Collection m_collSites;
    protected Collection m_collTeams;

    //
    // Construction
    //
    public GetStartupDataReply() {
        // Empty.
    }

    /**
     * Parameter order (orgs, sites, teams, events, groups, followed ids, ignored ids) differs from
     * the alphabetical field order, so positional calls must follow this list rather than the
     * field list.
     */
    public GetStartupDataReply(
            final Collection collOrgs,
            final Collection collSites,
            final Collection collTeams,
            final Collection collEvents,
            final Collection collGroups,
            final Collection collFollowedTeamIds,
            final Collection collIgnoredTeamIds) {

        m_collOrgs = collOrgs;
        m_collSites = collSites;
        m_collTeams = collTeams;
        m_collEvents = collEvents;
        m_collGroups = collGroups;
        m_collFollowedTeamIds = collFollowedTeamIds;
        m_collIgnoredTeamIds = collIgnoredTeamIds;
    }

    //
    // Public Methods
    //
    public Collection getEvents() {
        return m_collEvents;
    }

    public Collection getFollowedTeamIds() {
        return m_collFollowedTeamIds;
    }

    public Collection getGroups() {
        return m_collGroups;
    }

    public Collection getIgnoredTeamIds() {
        return m_collIgnoredTeamIds;
    }

    public Collection getOrgs() {
        return m_collOrgs;
    }

    public Collection getSites() {
        return m_collSites;
    }

    public Collection getTeams() {
        return m_collTeams;
    }

    public void setEvents(Collection collEvents) {
        m_collEvents = collEvents;
    }

    public void setFollowedTeamIds(Collection collFollowedTeamIds) {
        m_collFollowedTeamIds = collFollowedTeamIds;
    }

    public void setGroups(Collection collGroups) {
        m_collGroups = collGroups;
    }

    public void setIgnoredTeamIds(Collection collIgnoredTeamIds) {
        m_collIgnoredTeamIds = collIgnoredTeamIds;
    }

    public void setOrgs(Collection collOrgs) {
        m_collOrgs = collOrgs;
    }

    public void setSites(Collection collSites) {
        m_collSites = collSites;
    }

    public void setTeams(Collection collTeams) {
        m_collTeams = collTeams;
    }
}
