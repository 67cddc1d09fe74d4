/*
 * Runs a card payment in two stages: processPayment stores the request and launches the card-entry
 * activity for a result, and the completed-payment request it returns is sent to the service proxy
 * with the listener as callback. init must come first, because launching and completing use the
 * activity, listener and proxy it stores. Both requests are written to and read from the state
 * bundle so they survive activity recreation, and retry either resends the stored completion or
 * reopens card entry.
 */
package com.elbebex.gameday.payment.cc;

import android.content.Intent;
import android.os.Bundle;

import com.elbebex.datamodel.payments.Payment.PaymentMethod;
import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.datamodel.payments.web.request.CompletePaymentRequest;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.activity.LsiCreditCardActivity;
import com.elbebex.gameday.payment.IPaymentProcessor;
import com.elbebex.gameday.payment.PaymentRequest;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.ICompletePaymentListener;
import com.elbebex.gameday.util.AndroidUtils;

public class CreditCardPaymentProcessor implements IPaymentProcessor {
	/**
	 * Tags the card-entry launch so onActivityResult can recognise its result; results with other
	 * request codes are ignored.
	 */
	private static final int REQUEST_CODE_CREDIT_CARD_PAYMENT = 110;
	
	private CompletePaymentRequest m_completeRequest;
	private ICompletePaymentListener m_listener;
	private PaymentRequest m_request;
	private LsiAbstractActivity m_activity;
	private LanternServiceProxy m_serviceProxy;
	
	private void startCCActivity() {
		// With no stored request, as before processPayment or after shutdown, nothing is launched
		// and no listener call is made.
		if (m_request != null) {
			Intent intent = new Intent(m_activity, LsiCreditCardActivity.class);
			AndroidUtils.putExtraObject(intent, m_request);

			m_activity.startActivityForResult(intent, REQUEST_CODE_CREDIT_CARD_PAYMENT);
		}
	}

	@Override
	public void init(String sEmail, LsiAbstractActivity activity,
			ICompletePaymentListener listener, LanternServiceProxy serviceProxy) {
		m_activity = activity;
		m_listener = listener;
		m_serviceProxy = serviceProxy;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_CREDIT_CARD_PAYMENT:
			m_completeRequest = 
				(CompletePaymentRequest) AndroidUtils.getExtraObject(data, CompletePaymentRequest.class);
			
			// The returned completion is kept in a field, not just sent, so that retry and saved
			// state can reuse it.
			if (m_completeRequest != null) {
				m_activity.setProgressMessage(R.string.PROGRESS_PAYMENT_COMPLETING);
				m_serviceProxy.completePayment(m_completeRequest, m_listener);
			}
			else {
				// no completed payment came back, so report it to the listener as canceled
				m_listener.onCompletePaymentFailed(PaymentFailureReason.CANCELED);
			}
			
			break;
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle b) {
		// get payment request and completed payment (if it exists)
		m_request = (PaymentRequest) AndroidUtils.getIntentStateObject(this, b, PaymentRequest.class);
		m_completeRequest = 
			(CompletePaymentRequest) AndroidUtils.getIntentStateObject(this, b, CompletePaymentRequest.class);
	}

	@Override
	public void onSaveInstanceState(Bundle b) {
		// save the payment request and completed payment (if it exists)
		AndroidUtils.putIntentStateObject(this, b, m_request);
		AndroidUtils.putIntentStateObject(this, b, m_completeRequest);
	}

	@Override
	public void processPayment(PaymentRequest request) {
		m_request = request;
		startCCActivity();
	}

	@Override
	public void retry(PaymentFailureReason reason) {
		// if we have a complete request, and the failure was a system error on a non-Stripe payment, just retry the complete
		if (m_completeRequest != null && reason == PaymentFailureReason.SYSTEM_ERROR &&
				m_completeRequest.getPayment().getMethod() != PaymentMethod.STRIPE) {
			m_activity.setProgressMessage(R.string.PROGRESS_PAYMENT_COMPLETING);
			m_serviceProxy.completePayment(m_completeRequest, m_listener);
		}
		// else just go in from the beginning
		else {
			startCCActivity();
		}
	}
	
	@Override
	public void shutdown() {
		// After clearing, the processor holds no reference to the activity, and init plus
		// processPayment are needed before it can run again.
		m_request = null;
		m_completeRequest = null;
		m_listener = null;
		m_activity = null;
		m_serviceProxy = null;
	}
}
