/*
 * Immutable payment result that carries either a failure reason and message, or a receipt and a
 * delivery staff collection. isSuccessful depends on the failure reason alone.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.PaymentFailureReason;

import java.util.Collection;

public class CompletePaymentReply 
{	
	private final PaymentFailureReason m_failureReason;
	private final String m_sFailureMessage;
	private final String m_sReceiptHtml;
	private final Collection m_collDeliveryStaff;
	
	public CompletePaymentReply(
		PaymentFailureReason failureReason, 
		String sFailureMessage)
	{
		// Failure form: the receipt and staff are stored as null.
		this(failureReason, sFailureMessage, null, null);
	}
	
	public CompletePaymentReply(
		PaymentFailureReason failureReason, 
		String sFailureMessage, 
		String sReceiptHtml,
		Collection collDeliveryStaff) 
	{
		m_failureReason = failureReason;
		m_sFailureMessage = sFailureMessage;
		m_sReceiptHtml = sReceiptHtml;
		m_collDeliveryStaff = collDeliveryStaff;
	}
	
	public CompletePaymentReply(
		String sReceiptHtml,
		Collection collDeliveryStaff) 
	{
		// Success form: the reason and message are null, so isSuccessful returns true.
		this(null, null, sReceiptHtml, collDeliveryStaff);
	}
	
	public Collection getDeliveryStaff()
	{
		return m_collDeliveryStaff;
	}
	
	public String getFailureMessage()
	{
		return m_sFailureMessage;
	}
	
	public PaymentFailureReason getFailureReason()
	{
		return m_failureReason;
	}
	
	public String getReceiptHtml()
	{
		return m_sReceiptHtml;
	}
	
	/**
	 * True only when the failure reason is null; a message without a reason still counts as
	 * success.
	 */
	public boolean isSuccessful()
	{
		return (m_failureReason == null);
	}
}
