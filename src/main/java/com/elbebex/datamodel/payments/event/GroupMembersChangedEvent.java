/*
 * Immutable event naming a group, an event id and the group's member list, under the fixed name
 * GroupMembersChangedEvent. The list is an untyped List, so its element type is not enforced here.
 */
package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;

import java.util.List;

/************************************************************************************
 * The GroupMembersChangedEvent object represents the event
 * triggered after the group members have changed.
 */
public class GroupMembersChangedEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "GroupMembersChangedEvent";

	// Construction

	public GroupMembersChangedEvent()
		{
		// All three values are null, so getMembers returns null rather than an empty list.
		this (null,null,null);
		}

	public GroupMembersChangedEvent (
			String	    sGroupId,
			String		sEventId,
			List        listMembers
			)

		{
		m_sGroupId = sGroupId;
		m_sEventId = sEventId;
		// Only the reference is stored, with no copy, so later changes the caller makes to the
		// list show through getMembers.
		m_listMembers = listMembers;
		}

	// Attributes

	public String getEventId()
		{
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

	/**
	 * Returns the stored list itself, and callers must cast its elements.
	 */
	public List getMembers()
		{
		return m_listMembers;
		}

	// Implementation

		// Fields

	private final String     m_sGroupId;
	private final String     m_sEventId;
	private final List       m_listMembers;
	}
