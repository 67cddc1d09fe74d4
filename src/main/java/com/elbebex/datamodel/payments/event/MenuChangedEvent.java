package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;

/************************************************************************************
 * The MenuChangedEvent object represents the event that a site of sale menu
 * has changed.
 */
public class MenuChangedEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "MenuChangedEvent";

	// Construction

	public MenuChangedEvent()
		{
		// The site id stays null here, unlike the order events, whose no-argument forms use an
		// empty string.
		m_sSiteId = null;
		}

	public MenuChangedEvent (
			String sSiteId
			)

		{
		// Stored as given; null is accepted.
		m_sSiteId = sSiteId;
		}

	// Attributes

	@Override
	public String getEventName()
		{
		return NAME;
		}

	public String getSiteId()
		{
		return m_sSiteId;
		}

	// Implementation

		// Fields

	private final String	   m_sSiteId;
	}
