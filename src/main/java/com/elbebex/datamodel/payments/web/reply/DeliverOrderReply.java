/*
 * Immutable result of sending an order out for delivery, holding the out-for-delivery time and an
 * optional failure reason.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Date;

public class DeliverOrderReply 
{
	/**
	 * The failure cases this reply can report; null means none was given.
	 */
	public static enum DeliverOrderFailureReason
	{
		ORDER_DOES_NOT_EXIST,
		ORDER_ALREADY_OUT_FOR_DELIVERY,
		ORDER_FULFILLMENT_DEVICE_INVALID,
	};
	
	private final Date m_dtOutForDelivery;
	private final DeliverOrderFailureReason m_failureReason;
	
	public DeliverOrderReply(Date dtOutForDelivery)
	{
		// Shortcut that stores a null failure reason.
		this(dtOutForDelivery, null);
	}
	
	public DeliverOrderReply(
		Date dtOutForDelivery, 
		DeliverOrderFailureReason failureReason)
	{
		m_dtOutForDelivery = dtOutForDelivery;
		m_failureReason = failureReason;
	}
	
	public DeliverOrderFailureReason getFailureReason()
	{
		return m_failureReason;
	}
	
	public Date getOutForDeliveryTime()
	{
		return m_dtOutForDelivery;
	}
}
