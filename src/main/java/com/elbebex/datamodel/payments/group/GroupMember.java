/*
 * Describes one person invited to a group: identity, contact phone, who invited or evicted them,
 * and timestamps for invitation, last view, RSVP, leaving and eviction. Active membership is not
 * stored but derived from the leave and eviction times, and equality matches on customer id or
 * phone number, which is what Group's lookups, counts and list removal rely on. Names go through
 * NameUtils with this object as the INamed.
 */
package com.elbebex.datamodel.payments.group;

import com.elbebex.util.IDuplicate;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.name.INamed;
import com.elbebex.util.name.NameUtils;

import java.util.Date;

public class GroupMember implements IDuplicate, INamed
{
	private String m_sCustomerId;
	private String m_sFirstName;
	private String m_sLastName;
	private String m_sPhoneNumber;
	private Date m_dtInvited;
	private String m_sInvitedByCustomerId;
	private Date m_dtLastViewed;
	/**
	 * Null means no RSVP yet; Group lists such members as pending and reads m_bGoing for its going
	 * and not-going lists only when this is set.
	 */
	private Date m_dtRsvp;
	private Date m_dtLeftGroup;
	private Date m_dtEvicted;
	private String m_sEvictedByCustomerId;
	private boolean m_bGoing;
	private boolean m_bNotifications;

	/**
	 * {@inheritDoc}
	 */
	public GroupMember duplicate()
	{
		// Builds a field-by-field copy through the setters; the Date and String values are the
		// same instances as in this object, so both objects share them.
		GroupMember gmDuplicate = new GroupMember();
		gmDuplicate.setCustomerId(getCustomerId());
		gmDuplicate.setFirstName(getFirstName());
		gmDuplicate.setLastName(getLastName());
		gmDuplicate.setPhoneNumber(getPhoneNumber());
		gmDuplicate.setInvitedTime(getInvitedTime());
		gmDuplicate.setInvitedByCustomerId(getInvitedByCustomerId());
		gmDuplicate.setLastViewedTime(getLastViewedTime());
		gmDuplicate.setRsvpTime(getRsvpTime());
		gmDuplicate.setLeftGroupTime(getLeftGroupTime());
		gmDuplicate.setEvictedTime(getEvictedTime());
		gmDuplicate.setEvictedByCustomerId(getEvictedByCustomerId());
		gmDuplicate.setGoing(isGoing());
		gmDuplicate.setNotifications(isNotifications());
		return gmDuplicate;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object o)
	{
		if (o instanceof GroupMember)
		{
			GroupMember gm = (GroupMember) o;
			// A matching non-null customer id is enough, so two members with id "c1" are equal
			// even if their phones differ. Otherwise the phone number decides, so ids "c1" and
			// "c2" with the same phone still count as equal, and the remove call in
			// Group.updateMember relies on this to replace an existing entry.
			if (getCustomerId() != null && NullSafeUtils.isEqual(getCustomerId(), gm.getCustomerId()))
				return true;

			if (NullSafeUtils.isEqual(getPhoneNumber(), gm.getPhoneNumber()))
				return true;
		}

		return false;
	}

	/**
	 * Getter method...
	 */
	public String getCustomerId()
	{
		return m_sCustomerId;
	}

	/**
	 * Getter method...
	 */
	public String getEvictedByCustomerId()
	{
		return m_sEvictedByCustomerId;
	}

	/**
	 * Getter method...
	 */
	public Date getEvictedTime()
	{
		return m_dtEvicted;
	}

	/**
	 * Getter method...
	 */
	public String getFirstName()
	{
		return m_sFirstName;
	}

	public String getFullName()
	{
		// Delegates to NameUtils, passing this object as the INamed to build from.
		return NameUtils.buildFullName(this);
	}

	/**
	 * Getter method...
	 */
	public String getInvitedByCustomerId()
	{
		return m_sInvitedByCustomerId;
	}

	/**
	 * Getter method...
	 */
	public Date getInvitedTime()
	{
		return m_dtInvited;
	}

	/**
	 * Getter method...
	 */
	public String getLastName()
	{
		return m_sLastName;
	}

	/**
	 * Getter method...
	 */
	public Date getLastViewedTime()
	{
		return m_dtLastViewed;
	}

	/**
	 * Getter method...
	 */
	public Date getLeftGroupTime()
	{
		return m_dtLeftGroup;
	}

	/**
	 * Getter method...
	 */
	public String getPhoneNumber()
	{
		return m_sPhoneNumber;
	}

	/**
	 * Getter method...
	 */
	public Date getRsvpTime()
	{
		return m_dtRsvp;
	}

	/**
	 * Getter method...
	 */
	public boolean isGoing()
	{
		return m_bGoing;
	}

	/**
	 * Is this group member an active member?
	 */
	public boolean isMember()
	{
		// Setting either the leave or the eviction time makes the member inactive, so Group.size
		// skips them and trimGroupMembers removes them.
		return (getLeftGroupTime() == null && getEvictedTime() == null);
	}

	/**
	 * Getter method...
	 */
	public boolean isNotifications()
	{
		return m_bNotifications;
	}

	/**
	 * Setter method...
	 */
	public void setCustomerId(String s)
	{
		m_sCustomerId = s;
	}

	/**
	 * Setter method...
	 */
	public void setEvictedByCustomerId(String s)
	{
		m_sEvictedByCustomerId = s;
	}

	/**
	 * Setter method...
	 */
	public void setEvictedTime(Date dt)
	{
		m_dtEvicted = dt;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFirstName(String s)
	{
		m_sFirstName = s;
	}

	public void setFullName(String sFullName)
	{
		// No full-name field exists here; the text and this object are handed to
		// NameUtils.parseName.
		NameUtils.parseName(sFullName, this);
	}

	/**
	 * Setter method...
	 */
	public void setGoing(boolean b)
	{
		m_bGoing = b;
	}

	/**
	 * Setter method...
	 */
	public void setInvitedByCustomerId(String s)
	{
		m_sInvitedByCustomerId = s;
	}

	/**
	 * Setter method...
	 */
	public void setInvitedTime(Date dt)
	{
		m_dtInvited = dt;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setLastName(String s)
	{
		m_sLastName = s;
	}

	/**
	 * Setter method...
	 */
	public void setLastViewedTime(Date dt)
	{
		m_dtLastViewed = dt;
	}

	/**
	 * Setter method...
	 */
	public void setLeftGroupTime(Date dt)
	{
		m_dtLeftGroup = dt;
	}

	/**
	 * Setter method...
	 */
	public void setNotifications(boolean b)
	{
		m_bNotifications = b;
	}

	/**
	 * Setter method...
	 */
	public void setPhoneNumber(String s)
	{
		m_sPhoneNumber = s;
	}

	/**
	 * Setter method...
	 */
	public void setRsvpTime(Date dt)
	{
		m_dtRsvp = dt;
	}
}
