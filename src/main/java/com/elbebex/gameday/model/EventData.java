/*
 * Holds one event as seen by one customer: the customer, team, opponent, organisation, event and
 * home sites, the event's groups and the sites where groups meet. Group changes go through
 * addGroup or updateGroup, which both use replaceGroup to swap a matching stored group for the new
 * one. Queries then select groups by the customer's membership, leadership or pending RSVP. Most
 * of them read customer.getId(), so they need a customer.
 */
package com.elbebex.gameday.model;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.IDuplicate;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.location.ILocatable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventData implements IDuplicate, IIdentifiable, ILocatable {

    public final Customer                   customer;
    public final Team                       team;
    public final Event                      event;
    public final Organization               org;
    public final Team                       opponent;
    /**
     * Maps a venue site id to a SiteOfSale; read by getMeetingLocationSite.
     */
    public final Map                        mapGroupMeetingLocations;
    public final Collection<Group>          collGroups;
    public final SiteOfSale                 eventSite;
    public final SiteOfSale                 homeSite;
    public boolean                          followed;

    public EventData(
        final Customer customer,
        final Team team,
        final Organization org,
        final SiteOfSale eventSite,
        final SiteOfSale homeSite,
        final Event event,
        final Team opponent,
        final Collection collGroups,
        final Map mapGroupMeetingLocations,
        final boolean bFollowed) {
        this.customer = customer;
        this.team = team;
        this.org = org;
        this.eventSite = eventSite;
        this.homeSite = homeSite;
        this.event = event;
        this.opponent = opponent;
        // A null groups collection or meeting map becomes an empty one, so later adds and lookups
        // never meet null.
        this.collGroups = collGroups == null ? new ArrayList() : collGroups;
        this.mapGroupMeetingLocations = mapGroupMeetingLocations == null ? new HashMap() : mapGroupMeetingLocations;
        this.followed = bFollowed;
    }

    /**
     * First pass: removes stored groups with g's id and primary team id. If the customer is a
     * member of g, the first match is replaced by g and the method ends; otherwise every match is
     * removed. A second pass does the same for id-less groups the customer leads whose leader is
     * still a member, when g is also led by the customer for the same primary team.
     */
    private void replaceGroup(final Group g, final boolean bIfMember) {
        // Membership is read from the incoming g, not from the stored copy.
        final GroupMember me = getMyMember(g);
        for (final Iterator i = CollectionUtils.makeNotNull(collGroups).iterator(); i.hasNext();) {
            final Group test = (Group) i.next();
            if (NullSafeUtils.isEqual(test.getId(), g.getId()) && NullSafeUtils.isEqual(test.getPrimaryTeamId(), g.getPrimaryTeamId())) {
                i.remove();
                if (me != null && me.isMember()) {
                    // Returning straight after the add means the iterator is never advanced over
                    // the changed collection.
                    collGroups.add(g);
                    return;
                }
            }
        }

        for (final Iterator i = CollectionUtils.makeNotNull(collGroups).iterator(); i.hasNext();) {
            final Group test = (Group) i.next();
            if (NullSafeUtils.isEmpty(test.getId()) && test.isLeader(customer.getId()) && test.getLeader().isMember() && g.isLeader(customer.getId())
                && NullSafeUtils.isEqual(test.getPrimaryTeamId(), g.getPrimaryTeamId())) {
                i.remove();
                if (me != null && me.isMember()) {
                    collGroups.add(g);
                    return;
                }
            }
        }

        // Reached only when nothing was replaced; only addGroup passes true here.
        if (bIfMember && me != null && me.isMember()) {
            collGroups.add(g);
        }
    }

    public void addGroup(final Group g) {
        replaceGroup(g, true);
    }

    /**
     * Copies by writing this object to a BSON document and reading it back as a new EventData.
     */
    public EventData duplicate() {
        return (EventData) BsonSerializer.fromDocument(BsonSerializer.toDocument(this), EventData.class);
    }

    /**
     * Two instances are equal when their team ids and events are equal; all other fields are
     * ignored.
     */
    @Override
    public boolean equals(final Object o) {
        boolean bResult = false;
        if (o instanceof EventData) {
            bResult = true;
            bResult &= NullSafeUtils.isEqual(((EventData) o).team.getId(), team.getId());
            bResult &= NullSafeUtils.isEqual(((EventData) o).event, event);
        }

        return bResult;
    }

    @Override
    public int hashCode() {
        // Only the team id, so that objects equal under equals always share a hash.
        final Object teamId = team.getId();
        return teamId == null ? 0 : teamId.hashCode();
    }

    /**
     * Groups the customer belongs to that have more than one member, so solo groups are left out.
     */
    public List getActiveGroups() {
        final List result = new ArrayList();
        for (Group g : CollectionUtils.makeNotNull(collGroups)) {
            if (g.isMember(customer.getId()) && g.size() > 1) {
                result.add(g);
            }
        }
        return result;
    }

    public GridPoint getDestination() {
        return getDestination(getPrimaryGroup());
    }

    /**
     * Uses the group's meeting location only if the customer is going and a location is set;
     * otherwise it uses the event site's location, or null when there is no event site.
     */
    public GridPoint getDestination(final Group g) {
        return g != null && g.isGoing(customer.getId()) && g.getMeetingLocation() != null ? g.getMeetingLocation() : (eventSite != null ? eventSite.getLocation() : null);
    }

    public Group getGroup(final String sId) {
        for (final Iterator i = CollectionUtils.makeNotNull(collGroups).iterator(); i.hasNext();) {
            final Group test = (Group) i.next();
            if (NullSafeUtils.isEqual(test.getId(), sId)) {
                return test;
            }
        }
        return null;
    }

    /**
     * Groups where the customer is an invitee with no RSVP time yet; the result is empty when
     * there is no customer.
     */
    public Collection<Group> getGroupsNeedingRSVP() {
        final Collection collRSVP = new ArrayList();
        if (customer != null) {
            for (final Iterator i = CollectionUtils.makeNotNull(collGroups).iterator(); i.hasNext();) {
                final Group g = (Group) i.next();
                final GroupMember gm = g.getInvitee(customer.getId());
                if (gm != null) {
                    if (gm.getRsvpTime() == null) {
                        collRSVP.add(g);
                    }
                }
            }
        }
        return collRSVP;
    }

    /**
     * Empty string when there is no event.
     */
    public String getId() {
        return event == null ? "" : event.getId();
    }

    /**
     * Takes the home site's location, not the event site's; setLocation ignores its argument.
     */
    public GridPoint getLocation() {
        return homeSite == null ? null : homeSite.getLocation();
    }

    public SiteOfSale getMeetingLocationSite(final Group g) {
        return g != null && !NullSafeUtils.isEmpty(g.getVenueSiteId()) ? getMeetingLocationSite(g.getVenueSiteId()) : null;
    }

    /**
     * Null for an empty venue id, and also null for an id that is not in the map.
     */
    public SiteOfSale getMeetingLocationSite(final String sVenueSiteId) {
        return !NullSafeUtils.isEmpty(sVenueSiteId) && mapGroupMeetingLocations != null ? (SiteOfSale) mapGroupMeetingLocations.get(sVenueSiteId) : null;
    }

    /**
     * Finds a group the customer leads that has exactly one member, sets that group's id to null
     * and returns it.
     */
    public Group getMyGroup() {
        if (customer != null) {
            for (Group g : CollectionUtils.makeNotNull(collGroups)) {
                if (g.isLeader(customer.getId()) && g.size() == 1) {
                    g.setId(null);
                    return g;
                }
            }
        }
        return null;
    }

    public GroupMember getMyMember(final Group g) {
        return g.getMember(customer.getId());
    }

    public Group getPrimaryGroup() {
        return customer == null ? null : Group.getPrimaryGroup(collGroups, customer.getId());
    }

    public boolean hasActiveGroups() {
        return !CollectionUtils.isEmpty(getActiveGroups());
    }

    public void setId(final String sId) {
    }

    public void setLocation(final GridPoint pt) {
    }

    /**
     * Replaces a matching stored group but adds nothing when no group matches; if the customer is
     * not a member of g, matching groups are only removed.
     */
    public void updateGroup(final Group g) {
        replaceGroup(g, false);
    }
}
