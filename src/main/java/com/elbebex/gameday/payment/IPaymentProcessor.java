/*
 * Contract for a payment flow driven by a host activity, which passes its activity results and
 * saved-state bundles through and asks the processor to start, retry or shut down a payment.
 */
package com.elbebex.gameday.payment;

import android.content.Intent;
import android.os.Bundle;

import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.ICompletePaymentListener;

public interface IPaymentProcessor {
	public void init(String sEmail, LsiAbstractActivity activity, ICompletePaymentListener listener, LanternServiceProxy serviceProxy);
	
	public void onActivityResult(int requestCode, int resultCode, Intent data);
	
	public void onRestoreInstanceState(Bundle b);
	
	public void onSaveInstanceState(Bundle b);
	
	public void processPayment(PaymentRequest request);
	
	/**
	 * The reason lets an implementation pick between resending a completion and restarting the
	 * whole flow.
	 */
	public void retry(PaymentFailureReason reason);
	
	public void shutdown();
}
