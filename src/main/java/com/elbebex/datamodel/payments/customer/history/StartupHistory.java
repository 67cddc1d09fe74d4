package com.elbebex.datamodel.payments.customer.history;

import com.elbebex.util.grid.GridPoint;

import java.util.Date;

/************************************************************************************
 * The StartupHistory class records a startup by a customer, together
 * with the customer's location and the time of the startup.
 */
public class StartupHistory
	{
	// Construction

	public StartupHistory (
			String	sCustomerId,
			GridPoint ptCustomerLocation
			)

		{
		// The startup time defaults to the moment this object is constructed, not to when the
		// startup is later stored.
		this (sCustomerId,ptCustomerLocation,new Date());
		}

	/**
	 * Arguments are stored as given with no null check, so any getter may return null.
	 */
	public StartupHistory (
			String	sCustomerId,
			GridPoint ptCustomerLocation,
			Date dtStartupTime
			)

		{
		m_sCustomerId = sCustomerId;
		m_ptCustomerLocation = ptCustomerLocation;
		m_dtStartupTime = dtStartupTime;
		}

	// Attributes

	public String getCustomerId()
		{
		return m_sCustomerId;
		}

	public GridPoint getCustomerLocation()
		{
		return m_ptCustomerLocation;
		}

	public Date getStartupTime()
		{
		return m_dtStartupTime;
		}

	// Implementation

	private final String  m_sCustomerId;
	private final GridPoint m_ptCustomerLocation;
	/**
	 * The Date is returned without a copy, so changing it changes this record.
	 */
	private final Date    m_dtStartupTime;
	}
