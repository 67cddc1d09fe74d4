package com.elbebex.datamodel.payments.group;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.IDuplicate;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.fingerprint.IFingerprintable;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.phone.PhoneUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class Group implements IDuplicate, IFingerprintable, IIdentifiable
{
	/**
	 * Determines which group we should use as the "primary" (or active) group, when there are multiple groups to choose from.
	 * Obviously excludes groups where the customer doesn't belong.
	 */
	public static Group getPrimaryGroup(Collection groups, final String sCustomerId)
	{
		List listMatches = new ArrayList();
		for (Iterator iter = CollectionUtils.makeNotNull(groups).iterator(); iter.hasNext();)
		{
			Group group = (Group) iter.next();
			// size() counts an active leader too, so a group needs at least two active people to
			// qualify. A customer who left or was evicted is excluded by isMember.
			if (group.size() >= 2 && group.isMember(sCustomerId))
			{
				listMatches.add(group);
			}
		}

		return (Group) CollectionUtils.getSmallest(listMatches, new Comparator<Group>()
		{
			// A meeting time in the past is treated like no meeting time. The current time is read
			// on each call, so it can move during one selection.
			private Date getMeetingTime(Group group)
			{
				// Groups without an upcoming meeting time sort after all other groups...
				return (group.getMeetingTime() != null && !group.getMeetingTime().before(new Date()) ? group.getMeetingTime() : new Date(Long.MAX_VALUE));
			}

			/**
			 * The smaller, the better...
			 */
			public int compare(Group g1, Group g2)
			{
				// Groups with no upcoming meeting compare equal, so which of them wins is left to
				// getSmallest.
				return getMeetingTime(g1).compareTo(getMeetingTime(g2));
			}
		});
	}

	private String m_sId;
	private String m_sEventId;
	private String m_sPrimaryTeamId;
	private VenueType m_venueType;
	private String m_sVenueSiteId;
	private GroupMember m_leader;
	private List m_listMembers; // GroupMember
	private GridPoint m_ptMeeting;
	private Date m_dtEvent;
	private Date m_dtMeeting;
	private Date m_dtCreated;
	private Date m_dtUpdated;
	private boolean m_bLocked;

	/**
	 * {@inheritDoc}
	 */
	public Group duplicate()
	{
		Group duplicate = new Group();
		duplicate.setId(getId());
		duplicate.setEventId(getEventId());
		duplicate.setPrimaryTeamId(getPrimaryTeamId());
		duplicate.setVenueType(getVenueType());
		duplicate.setVenueSiteId(getVenueSiteId());
		if (getLeader() != null)
			duplicate.setLeader(getLeader().duplicate());
		duplicate.setMembers(CollectionUtils.duplicate(getMembers()));
		// Dates and the meeting point are shared with the original, not copied, so mutating one of
		// them affects both groups.
		duplicate.setMeetingLocation(getMeetingLocation());
		duplicate.setEventTime(getEventTime());
		duplicate.setMeetingTime(getMeetingTime());
		duplicate.setCreatedTime(getCreatedTime());
		duplicate.setUpdatedTime(getUpdatedTime());
		duplicate.setLocked(isLocked());
		return duplicate;
	}

	/**
	 * Counts invitees only; unlike size(), the leader is never included.
	 */
	public int getActiveMemberCount()
	{
		int nActive = 0;
		for (Iterator iter = CollectionUtils.makeNotNull(getMembers()).iterator(); iter.hasNext();)
		{
			GroupMember member = (GroupMember) iter.next();
			nActive = (member.isMember() ? nActive + 1 : nActive);
		}

		return nActive;
	}

	/**
	 * Getter method...
	 */
	public Date getCreatedTime()
	{
		return m_dtCreated;
	}

	/**
	 * Getter method...
	 */
	public String getEventId()
	{
		return m_sEventId;
	}

	/**
	 * Getter method...
	 */
	public Date getEventTime()
	{
		return m_dtEvent;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFingerprint()
	{
		// In order to compare similar groups, we will use a fingerprint...
		StringBuilder sb = new StringBuilder(getEventId());

		// First, let's add the leader, if there is one...
		if (getLeader() != null)
		{
			// The leader is identified by customer id, the members only by phone number.
			sb.append(getLeader().getCustomerId());
		}

		// Next, we'll add all the members...
		TreeSet tsPhoneNums = new TreeSet();
		for (Iterator iter = CollectionUtils.makeNotNull(getMembers()).iterator(); iter.hasNext();)
		{
			GroupMember member = (GroupMember) iter.next();
			// The TreeSet sorts phone numbers and drops duplicates, so member order does not
			// change the fingerprint. Members who left or were evicted still count.
			tsPhoneNums.add(member.getPhoneNumber());
		}

		for (Iterator iter = tsPhoneNums.iterator(); iter.hasNext();)
		{
			sb.append(iter.next());
		}

		// Pieces are joined without separators: event "E1", leader "C7" and phones "555" and "777"
		// give "E1C7555777".
		return sb.toString();
	}

	/**
	 * Only members with an RSVP time and the going flag set appear, joined by ", ", e.g. "Ann Lee,
	 * Bo Kim". The leader and active status are not considered. Returns "" when none match.
	 */
	public String getGoingMemberNames()
	{
		StringBuilder sb = null;

		// Iterate over all the group members and build a concatenated list of those who are going to the event...
		for (Iterator iter = CollectionUtils.makeNotNull(getMembers()).iterator(); iter.hasNext();)
		{
			GroupMember gm = (GroupMember) iter.next();
			if (gm.getRsvpTime() != null && gm.isGoing())
			{
				if (sb == null)
					sb = new StringBuilder();
				else
					sb.append(", ");

				sb.append(gm.getFullName());
			}
		}

		return sb == null ? "" : sb.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getId()
	{
		return m_sId;
	}

	/**
	 * Searches invitees only, never the leader, and ignores whether the invitee is still active.
	 */
	public GroupMember getInvitee(String sCustomerId)
	{
		for (Iterator iter = CollectionUtils.makeNotNull(m_listMembers).iterator(); iter.hasNext();)
		{
			GroupMember gm = (GroupMember) iter.next();
			if (NullSafeUtils.isEqual(gm.getCustomerId(), sCustomerId))
				return gm;
		}

		return null;
	}

	/**
	 * Getter method...
	 */
	public GroupMember getLeader()
	{
		return m_leader;
	}

	/**
	 * Returns a new list, so adding or removing here does not change the group. The leader comes
	 * last and inactive entries are included.
	 */
	public List<GroupMember> getLeaderAndMembers()
	{
		List listAll = new ArrayList(CollectionUtils.makeNotNull(m_listMembers));
		if (m_leader != null)
			listAll.add(m_leader);

		return listAll;
	}

	/**
	 * Getter method...
	 */
	public GridPoint getMeetingLocation()
	{
		return m_ptMeeting;
	}

	/**
	 * Getter method...
	 */
	public Date getMeetingTime()
	{
		return m_dtMeeting;
	}

	public GroupMember getMember(String sCustomerId)
	{
		// The leader takes precedence over an invitee with the same customer id.
		return isLeader(sCustomerId) ? m_leader : getInvitee(sCustomerId);
	}

	/**
	 * Both sides go through PhoneUtils.clean before comparison. The leader is checked first, and
	 * inactive members can still match.
	 */
	public GroupMember getMemberByPhone(String sPhone)
	{
		String sCleanPhone = PhoneUtils.clean(sPhone);
		if (m_leader != null && NullSafeUtils.isEqual(sCleanPhone, PhoneUtils.clean(m_leader.getPhoneNumber())))
			return m_leader;

		for (Iterator iter = CollectionUtils.makeNotNull(m_listMembers).iterator(); iter.hasNext();)
		{
			GroupMember gm = (GroupMember) iter.next();
			if (NullSafeUtils.isEqual(sCleanPhone, PhoneUtils.clean(gm.getPhoneNumber())))
				return gm;
		}

		return null;
	}

	/**
	 * Getter method...
	 */
	public List<GroupMember> getMembers()
	{
		return m_listMembers;
	}

	/**
	 * Same rule with the going flag cleared; an RSVP time is still required.
	 */
	public String getNotGoingMemberNames()
	{
		StringBuilder sb = null;

		// Iterate over all the group members and build a concatenated list of those who are not going to the event...
		for (Iterator iter = CollectionUtils.makeNotNull(getMembers()).iterator(); iter.hasNext();)
		{
			GroupMember gm = (GroupMember) iter.next();
			if (gm.getRsvpTime() != null && !gm.isGoing())
			{
				if (sb == null)
					sb = new StringBuilder();
				else
					sb.append(", ");

				sb.append(gm.getFullName());
			}
		}

		return sb == null ? "" : sb.toString();
	}

	/**
	 * Lists members with no RSVP time whatever their going flag; returns "" once all have
	 * answered.
	 */
	public String getPendingRsvpMemberNames()
	{
		StringBuilder sb = null;

		// Iterate over all the group members and build a concatenated list of those who have not responded yet...
		for (Iterator iter = CollectionUtils.makeNotNull(getMembers()).iterator(); iter.hasNext();)
		{
			GroupMember gm = (GroupMember) iter.next();
			if (gm.getRsvpTime() == null)
			{
				if (sb == null)
					sb = new StringBuilder();
				else
					sb.append(", ");

				sb.append(gm.getFullName());
			}
		}

		return sb == null ? "" : sb.toString();
	}

	/**
	 * Getter method...
	 */
	public String getPrimaryTeamId()
	{
		return m_sPrimaryTeamId;
	}

	/**
	 * Getter method...
	 */
	public Date getUpdatedTime()
	{
		return m_dtUpdated;
	}

	/**
	 * Getter method...
	 */
	public String getVenueSiteId()
	{
		return m_sVenueSiteId;
	}

	/**
	 * Getter method...
	 */
	public VenueType getVenueType()
	{
		return m_venueType;
	}

	/**
	 * Returns true if the total activemember count (including leader) is > 1.
	 */
	public boolean hasMultipleActiveMembers()
	{
		int nActive = (m_leader != null && m_leader.isMember() ? 1 : 0);
		for (Iterator iter = CollectionUtils.makeNotNull(getMembers()).iterator(); iter.hasNext();)
		{
			GroupMember gm = (GroupMember) iter.next();
			if (gm.isMember())
				nActive++;

			// Stops as soon as a second active person is found instead of walking the whole list.
			if (nActive > 1)
				return true;
		}

		return false;
	}

	/**
	 * Uses only the going flag and does not check whether the member is still active.
	 */
	public boolean isGoing(String sCustomerId)
	{
		GroupMember gm = getMember(sCustomerId);
		return (gm != null && gm.isGoing());
	}

	public boolean isLeader(String sCustomerId)
	{
		return (m_leader != null && NullSafeUtils.isEqual(m_leader.getCustomerId(), sCustomerId));
	}

	/**
	 * Getter method...
	 */
	public boolean isLocked()
	{
		return m_bLocked;
	}

	/**
	 * Is the customer a leader or active group member
	 */
	public boolean isMember(String sCustomerId)
	{
		GroupMember gm = getMember(sCustomerId);
		return (gm != null && gm.isMember());
	}

	/**
	 * Setter method...
	 */
	public void setCreatedTime(Date dt)
	{
		m_dtCreated = dt;
	}

	public void setEventId(String s)
	{
		m_sEventId = s;
	}

	/**
	 * Setter method...
	 */
	public void setEventTime(Date dt)
	{
		m_dtEvent = dt;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setId(String s)
	{
		m_sId = s;
	}

	/**
	 * Setter method...
	 */
	public void setLeader(GroupMember gm)
	{
		m_leader = gm;
	}

	/**
	 * Setter method...
	 */
	public void setLocked(boolean b)
	{
		m_bLocked = b;
	}

	/**
	 * Setter method...
	 */
	public void setMeetingLocation(GridPoint ptMeeting)
	{
		m_ptMeeting = ptMeeting;
	}

	/**
	 * Setter method...
	 */
	public void setMeetingTime(Date dt)
	{
		m_dtMeeting = dt;
	}

	/**
	 * Setter method...
	 */
	public void setMembers(List list)
	{
		m_listMembers = list;
	}

	/**
	 * Setter method...
	 */
	public void setPrimaryTeamId(String s)
	{
		m_sPrimaryTeamId = s;
	}

	/**
	 * Setter method...
	 */
	public void setUpdatedTime(Date dt)
	{
		m_dtUpdated = dt;
	}

	/**
	 * Setter method...
	 */
	public void setVenueSiteId(String s)
	{
		m_sVenueSiteId = s;
	}

	/**
	 * Setter method...
	 */
	public void setVenueType(VenueType type)
	{
		m_venueType = type;
	}

	/**
	 * Counts the active leader plus active invitees. For example, an active leader and three
	 * invitees with one evicted give 3.
	 */
	public int size()
	{
		int nActive = (m_leader != null && m_leader.isMember() ? 1 : 0);
		for (Iterator iter = CollectionUtils.makeNotNull(getMembers()).iterator(); iter.hasNext();)
		{
			GroupMember gm = (GroupMember) iter.next();
			nActive = (gm.isMember() ? nActive + 1 : nActive);
		}

		return nActive;
	}

	/**
	 * Drops null entries and members who left or were evicted, and leaves the leader untouched.
	 * The member list must support Iterator.remove.
	 */
	public void trimGroupMembers()
	{
		if(!CollectionUtils.isEmpty(getMembers()))
		{
		  for (Iterator iterator = getMembers().iterator(); iterator.hasNext();)
		  {
		  	GroupMember gm = (GroupMember) iterator.next();
		  	if (gm == null || !gm.isMember())
		  	{
		  		iterator.remove();
		  	}
		  }
		}
	}

	/**
	 * Matching uses GroupMember.equals, so an entry with the same customer id or the same phone
	 * number counts as this member. The caller must pass a non-null member, since isMember() is
	 * called on it. Only the first equal entry is removed, and an active member is re-added at the
	 * end, so an update changes list order.
	 */
	public void updateMember(GroupMember gmNew)
	{
		// Either this is the group leader or a member...
		if (NullSafeUtils.isEqual(getLeader(), gmNew))
		{
			// A leader who left or was evicted is cleared, not moved into the member list.
			if (gmNew.isMember())
				setLeader(gmNew);
			else
				setLeader(null);
		}
		else
		{
			// If null, create a new list...
			if (getMembers() == null)
			{
				// Create and assign the new list...
				m_listMembers = new ArrayList();
			}

			// Remove the member from the group, in case it was already there...
			getMembers().remove(gmNew);

			// If still a member, then add it, as a new member...
			if (gmNew.isMember())
				getMembers().add(gmNew);
		}
	}
}
