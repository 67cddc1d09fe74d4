/*
 * Callback pair for completing a payment: success gives payment and receipt ids, failure only a
 * PaymentFailureReason.
 */
package com.elbebex.gameday.service.listener;

import com.elbebex.datamodel.payments.PaymentFailureReason;

public interface ICompletePaymentListener {
	
	public void onPaymentCompleted(String sPaymentId, String sReceiptId);
	
	public void onCompletePaymentFailed(PaymentFailureReason paymentFailureReason);
	
}
