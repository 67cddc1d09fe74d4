package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;

/************************************************************************************
 * The OrderDeliveryRequestedEvent object represents the event that
 * delivery of an order has been requested.
 */
public class OrderDeliveryRequestedEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "OrderDeliveryRequested";

	// Construction

	public OrderDeliveryRequestedEvent()
		{
		// The order id defaults to an empty string rather than null. It is null only when null is
		// passed to the other constructor.
		m_sOrderId = "";
		}

	public OrderDeliveryRequestedEvent (
			String  sOrderId
			)

		{
		// Stored as given, with no check for null or empty.
		m_sOrderId = sOrderId;
		}

	// Attributes

	@Override
	public String getEventName()
		{
		return NAME;
		}

	public String getOrderId()
		{
		return m_sOrderId;
		}

	// Implementation

		// Fields

	private final String	   m_sOrderId;
	}
