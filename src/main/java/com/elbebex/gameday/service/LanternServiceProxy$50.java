/*
 * Reports a payment completion failure with reason SYSTEM_ERROR straight to the listener, without
 * calling any service. The callback runs on whatever thread runs this object.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.gameday.service.listener.ICompletePaymentListener;

class LanternServiceProxy$50 implements Runnable {
    final LanternServiceProxy proxy;
    final ICompletePaymentListener _listener;

    LanternServiceProxy$50(LanternServiceProxy proxy, ICompletePaymentListener _listener) {
        this.proxy = proxy;
        this._listener = _listener;
    }

    @Override
    public void run() {
        this._listener.onCompletePaymentFailed(PaymentFailureReason.SYSTEM_ERROR);
    }
}
