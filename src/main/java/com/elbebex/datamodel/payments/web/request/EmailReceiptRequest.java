/*
 * Immutable pair of an order id and the email address for its receipt; both are strings, so
 * argument order matters at construction.
 */
package com.elbebex.datamodel.payments.web.request;

public class EmailReceiptRequest
{
	public EmailReceiptRequest(String sOrderId, String sEmailAddress)
	{
		m_sOrderId = sOrderId;
		m_sEmailAddress = sEmailAddress;

	}//EmailReceiptRequest

	public String getEmailAddress()
	{
		return m_sEmailAddress;
	
	}//getEmailAddress

	public String getOrderId()
	{
		return m_sOrderId;
	
	}//getOrderId

	private final String m_sOrderId;
	private final String m_sEmailAddress;
}
