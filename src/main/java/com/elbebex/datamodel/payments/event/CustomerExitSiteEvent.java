package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.location.SiteOfSale;

import java.util.Date;

/************************************************************************************
 * The CustomerExitSiteEvent object represents the event that a
 * customer has exited a geo-fence for a site of sale.
 * The event is raised when the customer device reports that it
 * is no longer in the vicinity of that site.
 */
public class CustomerExitSiteEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "CustomerExitSite";

	// Construction

	public CustomerExitSiteEvent()
		{
		// Since the fields are final, an instance built this way returns null from every getter
		// for its whole life.
		m_customer = null;
		m_site = null;
		m_dtExit = null;
		}

	/**
	 * References are stored as given, with no null check and no copy. A caller that later changes
	 * the Date changes this event.
	 */
	public CustomerExitSiteEvent (
			Customer   customer,
			SiteOfSale site,
			Date       dtExit
			)

		{
		m_customer = customer;
		m_site = site;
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

	public SiteOfSale getSiteOfSale()
		{
		return m_site;
		}

	// Implementation

		// Fields

	private final Customer     m_customer;
	private final SiteOfSale   m_site;
	private final Date         m_dtExit;
	}
