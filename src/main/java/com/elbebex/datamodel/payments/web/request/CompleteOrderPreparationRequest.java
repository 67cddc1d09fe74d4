/*
 * Immutable request naming an order and the order fulfillment device it relates to; both ids are
 * stored in the constructor as given and read back unchanged.
 */
package com.elbebex.datamodel.payments.web.request;

public class CompleteOrderPreparationRequest
{
	public CompleteOrderPreparationRequest(String sOrderId, String sOrderFulfillmentDeviceId)
	{
		m_sOrderId = sOrderId;
		m_sOrderFulfillmentDeviceId = sOrderFulfillmentDeviceId;

	}//CompleteOrderPreparationRequest

	public String getOrderFulfillmentDeviceId()
	{
		return m_sOrderFulfillmentDeviceId;
	
	}//getOrderFulfillmentDeviceId

	public String getOrderId()
	{
		return m_sOrderId;
	
	}//getOrderId

	private final String m_sOrderId;
	private final String m_sOrderFulfillmentDeviceId;
}
