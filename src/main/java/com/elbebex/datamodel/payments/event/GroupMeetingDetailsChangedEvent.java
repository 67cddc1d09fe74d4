/*
 * Immutable event carrying the new meeting details of a group: its id, an event id, the meeting
 * point and time, the venue type and the venue site id. It reports the fixed name
 * GroupMeetingDetailsChangedEvent, and every field is set once in the constructor and exposed only
 * through getters.
 */
package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;
import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.util.grid.GridPoint;

import java.util.Date;

/************************************************************************************
 * The GroupMeetingDetailsChangedEvent object represents the event
 * triggered after the group meeting details have changed.
 */
public class GroupMeetingDetailsChangedEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "GroupMeetingDetailsChangedEvent";

	// Construction

	public GroupMeetingDetailsChangedEvent()
		{
		// Delegates with six nulls, so an event built this way returns null from every getter
		// except getEventName.
		this (null,null,null,null,null,null);
		}

	/**
	 * Stores each argument exactly as passed, with no null checks or validation, so callers decide
	 * which details are present.
	 */
	public GroupMeetingDetailsChangedEvent (
			String	    sGroupId,
			String		sEventId,
			GridPoint   ptMeeting,
			Date	    dtMeeting,
			VenueType   venueType,
			String      sVenueSiteId
			)

		{
		// The fields are final, so these assignments are the only place the event's contents are
		// set.
		m_sGroupId = sGroupId;
		m_sEventId = sEventId;
		m_ptMeeting = ptMeeting;
		m_dtMeeting = dtMeeting;
		m_venueType = venueType;
		m_sVenueSiteId = sVenueSiteId;
		}

	// Attributes

	public String getEventId()
		{
		// Returned as stored; this is null when the no-argument constructor was used.
		return m_sEventId;
		}

	@Override
	public String getEventName()
		{
		return NAME;
		}

	public String getGroupId()
		{
		return m_sGroupId;
		}

	public GridPoint getMeetingLocation()
		{
		return m_ptMeeting;
		}

	public Date getMeetingTime()
		{
		return m_dtMeeting;
		}

	public String getVenueSiteId()
		{
		return m_sVenueSiteId;
		}

	/**
	 * May be null, independently of whether getVenueSiteId is set.
	 */
	public VenueType getVenueType()
		{
		return m_venueType;
		}

	// Implementation

		// Fields

	private final String     m_sGroupId;
	private final String     m_sEventId;
	private final GridPoint	 m_ptMeeting;
	private final Date		 m_dtMeeting;
	private final VenueType  m_venueType;
	private final String     m_sVenueSiteId;
	}
