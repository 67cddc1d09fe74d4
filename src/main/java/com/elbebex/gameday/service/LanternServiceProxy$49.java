package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.CompletePaymentReply;
import com.elbebex.datamodel.payments.web.request.CompletePaymentRequest;
import com.elbebex.gameday.service.listener.ICompletePaymentListener;
import com.elbebex.gameday.util.AndroidUtils;

/**
 * Completes the payment through the service, then posts the reply to the UI thread. A null reply
 * is treated there as a system error.
 */
class LanternServiceProxy$49 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ ICompletePaymentListener val$_listener;
    final /* synthetic */ CompletePaymentRequest val$_request;

    LanternServiceProxy$49(LanternServiceProxy this$0, CompletePaymentRequest completePaymentRequest, ICompletePaymentListener iCompletePaymentListener) {
        this.this$0 = this$0;
        this.val$_request = completePaymentRequest;
        this.val$_listener = iCompletePaymentListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        final CompletePaymentReply rep = this.this$0.m_serviceConnection.service.completePayment(this.val$_request);
        AndroidUtils.runOnUIThread(new LanternServiceProxy$49$1(this, rep));
    }
}
