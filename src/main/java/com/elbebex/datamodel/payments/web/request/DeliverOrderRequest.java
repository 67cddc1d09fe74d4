/*
 * Immutable request naming an order, the order fulfillment device involved and the delivering
 * staff member; all three ids are plain strings fixed in the constructor, so passing them in the
 * wrong order still compiles.
 */
package com.elbebex.datamodel.payments.web.request;

public class DeliverOrderRequest
{
	public DeliverOrderRequest(String sOrderId, String sOrderFulfillmentDeviceId, String sDeliveryStaffId)
	{
		m_sOrderId = sOrderId;
		m_sOrderFulfillmentDeviceId = sOrderFulfillmentDeviceId;
		m_sDeliveryStaffId = sDeliveryStaffId;

	}//DeliverOrderRequest

	public String getDeliveryStaffId()
	{
		return m_sDeliveryStaffId;
	
	}//getDeliveryStaffId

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
	private final String m_sDeliveryStaffId;
}
