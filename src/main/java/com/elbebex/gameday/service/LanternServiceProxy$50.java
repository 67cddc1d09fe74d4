package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.gameday.service.listener.ICompletePaymentListener;

/**
 * Reports SYSTEM_ERROR without calling the service, matching how a null completePayment reply is
 * reported.
 */
class LanternServiceProxy$50 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ ICompletePaymentListener val$_listener;

    LanternServiceProxy$50(LanternServiceProxy this$0, ICompletePaymentListener iCompletePaymentListener) {
        this.this$0 = this$0;
        this.val$_listener = iCompletePaymentListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.val$_listener.onCompletePaymentFailed(PaymentFailureReason.SYSTEM_ERROR);
    }
}
