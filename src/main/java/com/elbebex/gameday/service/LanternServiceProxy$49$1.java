package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.datamodel.payments.web.reply.CompletePaymentReply;

class LanternServiceProxy$49$1 implements Runnable {
    final /* synthetic */ LanternServiceProxy$49 this$1;
    final /* synthetic */ CompletePaymentReply val$rep;

    LanternServiceProxy$49$1(LanternServiceProxy$49 this$1, CompletePaymentReply completePaymentReply) {
        this.this$1 = this$1;
        this.val$rep = completePaymentReply;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null reply and a failure without a reason both map to SYSTEM_ERROR, so the listener
        // always receives a non-null reason.
        if (this.val$rep == null) {
            this.this$1.val$_listener.onCompletePaymentFailed(PaymentFailureReason.SYSTEM_ERROR);
        } else if (this.val$rep.isSuccessful()) {
            // The order id comes from the original request's payment, not from the reply.
            this.this$1.val$_listener.onPaymentCompleted(this.this$1.val$_request.getPayment().getOrderId(), this.val$rep.getReceiptHtml());
        } else {
            this.this$1.val$_listener.onCompletePaymentFailed(this.val$rep.getFailureReason() != null ? this.val$rep.getFailureReason() : PaymentFailureReason.SYSTEM_ERROR);
        }
    }
}
