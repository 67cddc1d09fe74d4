package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.location.Location;

import java.util.Date;

/************************************************************************************
 * The CustomerEnterLocationEvent object represents the event that a
 * customer has entered a geo-fence for a location.
 * The event is raised when the customer device reports that it
 * is in the vicinity of that location.
 */
public class CustomerEnterLocationEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "CustomerEnterLocation";

	// Construction

	public CustomerEnterLocationEvent()
		{
		// Since the fields are final, an instance built this way returns null from every getter
		// for its whole life.
		m_customer = null;
		m_location = null;
		m_dtEnter = null;
		}

	/**
	 * References are stored as given, with no null check and no copy. A caller that later changes
	 * the Date changes this event.
	 */
	public CustomerEnterLocationEvent (
			Customer customer,
			Location location,
			Date   dtEnter
			)

		{
		m_customer = customer;
		m_location = location;
		m_dtEnter = dtEnter;
		}

	// Attributes

	public Customer getCustomer()
		{
		return m_customer;
		}

	public Date getEnterTime()
		{
		return m_dtEnter;
		}

	@Override
	public String getEventName()
		{
		// Every instance reports the same name, taken from NAME and not from the class name.
		return NAME;
		}

	public Location getLocation()
		{
		return m_location;
		}

	// Implementation

		// Fields

	private final Customer     m_customer;
	private final Location     m_location;
	private final Date         m_dtEnter;
	}
