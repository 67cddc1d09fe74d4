/*
 * Carries a change to a group's meeting. The group and the customer making the change are fixed at
 * construction, while the venue type, venue site id, grid point and time can be replaced later
 * through the setters. Every field is stored exactly as passed, with no checks, so any of them may
 * be null.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.util.grid.GridPoint;

import java.util.Date;

public class ModifyGroupMeetingRequest {
    /**
     * Group id and modifier id are final, so a request always refers to the group and modifier
     * given to the constructor.
     */
    private final String m_sGroupId;
    private final String m_sModifierCustomerId;
    /**
     * These four fields are not final. Each has a setter that overwrites it, and its getter then
     * returns the newest value.
     */
    private VenueType m_venueType;
    private String m_sVenueSiteId;
    private GridPoint m_ptMeeting;
    private Date m_dtMeeting;

    public ModifyGroupMeetingRequest(String groupId, String modifierCustomerId,
        VenueType venueType, String venueSiteId, GridPoint ptMeeting, Date dtMeeting) {
        m_sGroupId = groupId;
        m_sModifierCustomerId = modifierCustomerId;
        m_venueType = venueType;
        m_sVenueSiteId = venueSiteId;
        m_ptMeeting = ptMeeting;
        m_dtMeeting = dtMeeting;
    }

    public String getGroupId() {
        return m_sGroupId;
    }

    public GridPoint getMeetingLocation() {
        return m_ptMeeting;
    }

    public Date getMeetingTime() {
        return m_dtMeeting;
    }

    public String getModifierCustomerId() {
        return m_sModifierCustomerId;
    }

    public String getVenueSiteId() {
        return m_sVenueSiteId;
    }

    public VenueType getVenueType() {
        return m_venueType;
    }

    public void setMeetingLocation(GridPoint ptMeetingLocation) {
        m_ptMeeting = ptMeetingLocation;
    }

    public void setMeetingTime(Date dtMeetingTime) {
        m_dtMeeting = dtMeetingTime;
    }

    public void setVenueSiteId(String sVenueSiteId) {
        m_sVenueSiteId = sVenueSiteId;
    }

    public void setVenueType(VenueType venueType) {
        m_venueType = venueType;
    }
}
