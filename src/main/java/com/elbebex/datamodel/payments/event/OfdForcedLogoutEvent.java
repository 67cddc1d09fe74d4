package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;

/************************************************************************************
 * The OfdForcedLogoutEvent object is an event raised when the
 * user has been forcibly logged out and needs to end their session.
 */
public class OfdForcedLogoutEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "OfdForcedLogoutEvent";

	// Construction

	public OfdForcedLogoutEvent()
		{
		}

	// Attributes

	@Override
	public String getEventName()
		{
		// The event carries no data, so only this fixed name tells it apart from other events.
		return NAME;
		}
	}
