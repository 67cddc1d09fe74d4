/*
 * Immutable result of completing an order, holding a completion time and a failure reason. Unlike
 * the similar replies it has only the two-argument constructor, so callers pass null themselves
 * when no reason applies.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Date;

public class CompleteOrderReply 
{
	public static enum CompleteOrderFailureReason
	{
		ORDER_DOES_NOT_EXIST,
		ORDER_ALREADY_COMPLETED,
		ORDER_IS_VOID,
	}
	
	private final Date m_dtCompleted;
	private final CompleteOrderFailureReason m_failureReason;
	
	public CompleteOrderReply(
		Date dtCompleted, 
		CompleteOrderFailureReason failureReason)
	{
		m_dtCompleted = dtCompleted;
		m_failureReason = failureReason;
	}
	
	public Date getCompletedTime()
	{
		return m_dtCompleted;
	}
	
	public CompleteOrderFailureReason getFailureReason()
	{
		return m_failureReason;
	}
}
