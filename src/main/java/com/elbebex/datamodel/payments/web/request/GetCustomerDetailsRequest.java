/*
 * Immutable request holding a customer id and a GridPoint for the customer's position; the
 * GridPoint is kept as the reference passed and returned as that same object.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.util.grid.GridPoint;

public class GetCustomerDetailsRequest
{
	public GetCustomerDetailsRequest(String sCustomerId, GridPoint ptCustomerLocation)
	{
		m_sCustomerId = sCustomerId;
		m_ptCustomerLocation = ptCustomerLocation;

	}//GetCustomerDetailsRequest

	public String getCustomerId()
	{
		return m_sCustomerId;
	
	}//getCustomerId

	public GridPoint getCustomerLocation()
	{
		return m_ptCustomerLocation;
	
	}//getCustomerLocation

	private final String m_sCustomerId;
	private final GridPoint m_ptCustomerLocation;
}
