/*
 * Callback pair for completing an order: success carries the order id and a sent time, failure the
 * order id and a CompleteOrderReply failure reason.
 */
package com.elbebex.gameday.service.listener;

import com.elbebex.datamodel.payments.web.reply.CompleteOrderReply;

import java.util.Date;

public interface ICompleteOrderListener {
	
	public void onOrderCompleted(String sOrderId, Date sentTime);
	
	public void onCompleteOrderFailed(String sOrderId, CompleteOrderReply.CompleteOrderFailureReason failureReason);
	
}
