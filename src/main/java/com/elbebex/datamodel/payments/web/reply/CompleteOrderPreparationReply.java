/*
 * Immutable result of completing an order's preparation, holding a completion time and an optional
 * failure reason.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Date;

public class CompleteOrderPreparationReply 
{
	/**
	 * The failure cases this reply can carry; the field holds null when none is given.
	 */
	public static enum CompletePreparationFailureReason
	{
		ORDER_DOES_NOT_EXIST,
		ORDER_PREP_ALREADY_COMPLETE,
		ORDER_FULFILLMENT_DEVICE_INVALID,
	};
	
	private final Date m_dtPreparationComplete;
	private final CompletePreparationFailureReason m_failureReason;
	
	public CompleteOrderPreparationReply(Date dtPreparationComplete)
	{
		// Shortcut that stores a null failure reason.
		this(dtPreparationComplete, null);
	}
	
	public CompleteOrderPreparationReply(
		Date dtPreparationComplete, 
		CompletePreparationFailureReason failureReason)
	{
		m_dtPreparationComplete = dtPreparationComplete;
		m_failureReason = failureReason;
	}
	
	public CompletePreparationFailureReason getFailureReason()
	{
		return m_failureReason;
	}
	
	public Date getPreparationCompleteTime()
	{
		return m_dtPreparationComplete;
	}
}
