package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;

/************************************************************************************
 * The OrderProximityEvent object represents the event that
 * the customer is in close proximity to the location of an order.
 */
public class OrderProximityEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "OrderProximity";

	// Construction

	public OrderProximityEvent()
		{
		// The order id defaults to an empty string rather than null. It is null only when null is
		// passed to the other constructor.
		m_sOrderId = "";
		}

	public OrderProximityEvent (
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
