/*
 * Immutable wrapper around the single customer id whose preferences are requested.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetCustomerPreferencesRequest
{
	public GetCustomerPreferencesRequest(String sCustomerId)
	{
		m_sCustomerId = sCustomerId;

	}//GetCustomerPreferencesRequest

	public String getCustomerId()
	{
		return m_sCustomerId;
	
	}//getCustomerId

	private final String m_sCustomerId;
}
