/*
 * Immutable wrapper around the single customer id whose home site is requested.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetCustomerHomeSiteRequest
{
	public GetCustomerHomeSiteRequest(String sCustomerId)
	{
		m_sCustomerId = sCustomerId;

	}//GetCustomerHomeSiteRequest

	public String getCustomerId()
	{
		return m_sCustomerId;

	}//getCustomerId

	private final String m_sCustomerId;
}
