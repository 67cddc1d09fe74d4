package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;
import com.elbebex.datamodel.payments.Order;

/************************************************************************************
 * The OrderChangedEvent class is an event that informs interested
 * applications that an order has changed.
 */
public class OrderChangedEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "OrderChanged";

	// Construction

	public OrderChangedEvent()
		{
		// The field is final, so an instance built this way returns null from getOrder for its
		// whole life.
		m_order = null;
		}

	public OrderChangedEvent (
			Order order
			)

		{
		// The order is kept by reference, so later changes to it show through getOrder.
		m_order = order;
		}

	// Attributes

	public Order getOrder()
		{
		return m_order;
		}

	@Override
	public String getEventName()
		{
		return NAME;
		}

	// Implementation

	private final Order   m_order;
	}
