package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.location.Location;

import java.util.Date;

/************************************************************************************
 * The CustomerExitLocationEvent object represents the event that a
 * customer has exited a geo-fence for a location.
 * The event is raised when the customer device reports that it
 * is no longer in the vicinity of that location.
 */
public class CustomerExitLocationEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "CustomerExitLocation";

	// Construction

	public CustomerExitLocationEvent()
		{
		// Since the fields are final, an instance built this way returns null from every getter
		// for its whole life.
		m_customer = null;
		m_location = null;
		m_dtExit = null;
		}

	/**
	 * References are stored as given, with no null check and no copy. A caller that later changes
	 * the Date changes this event.
	 */
	public CustomerExitLocationEvent (
			Customer customer,
			Location location,
			Date   dtExit
			)

		{
		m_customer = customer;
		m_location = location;
		m_dtExit = dtExit;
		}

	// Attributes

	public Customer getCustomer()
		{
		return m_customer;
		}

	@Override
	public String getEventName()
		{
		// Every instance reports the same name, taken from NAME and not from the class name.
		return NAME;
		}

	public Date getExitTime()
		{
		return m_dtExit;
		}

	public Location getLocation()
		{
		return m_location;
		}

	// Implementation

		// Fields

	private final Customer     m_customer;
	private final Location     m_location;
	private final Date         m_dtExit;
	}
