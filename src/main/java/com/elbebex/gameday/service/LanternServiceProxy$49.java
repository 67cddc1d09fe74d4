/*
 * Completes a payment through the bound service on the thread that runs this object, then hands
 * the reply to a UI-thread runnable. The original request is kept because the success callback
 * reads the order id from the request's payment rather than from the reply.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.CompletePaymentReply;
import com.elbebex.datamodel.payments.web.request.CompletePaymentRequest;
import com.elbebex.gameday.service.listener.ICompletePaymentListener;
import com.elbebex.gameday.util.AndroidUtils;

class LanternServiceProxy$49 implements Runnable {
    final LanternServiceProxy proxy;
    final ICompletePaymentListener _listener;
    final CompletePaymentRequest _request;

    LanternServiceProxy$49(LanternServiceProxy proxy, CompletePaymentRequest _request, ICompletePaymentListener _listener) {
        this.proxy = proxy;
        this._request = _request;
        this._listener = _listener;
    }

    @Override
    public void run() {
        final CompletePaymentReply rep = this.proxy.m_serviceConnection.service.completePayment(this._request);
        AndroidUtils.runOnUIThread(new LanternServiceProxy$49$1(this, rep));
    }
}
