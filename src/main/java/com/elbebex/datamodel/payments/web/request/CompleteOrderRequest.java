/*
 * Immutable wrapper around a single order id, set once in the constructor.
 */
package com.elbebex.datamodel.payments.web.request;

public class CompleteOrderRequest
{
	public CompleteOrderRequest(String sOrderId)
	{
		m_sOrderId = sOrderId;

	}//CompleteOrderRequest

	public String getOrderId()
	{
		return m_sOrderId;
	
	}//getOrderId

	private final String m_sOrderId;
}
