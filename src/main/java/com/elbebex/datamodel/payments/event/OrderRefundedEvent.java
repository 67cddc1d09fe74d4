package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;

/************************************************************************************
 * The OrderRefundedEvent object represents the event that an order has been
 * refunded.
 */
public class OrderRefundedEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "OrderRefunded";

	// Construction

	public OrderRefundedEvent()
		{
		// The order id defaults to an empty string rather than null. It is null only when null is
		// passed to the other constructor.
		m_sOrderId = "";
		}

	public OrderRefundedEvent (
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
