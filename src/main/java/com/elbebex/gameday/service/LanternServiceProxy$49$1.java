/*
 * Maps a complete-payment reply to a listener callback on the UI thread. Success reports the order
 * id, taken from the original request, together with the receipt HTML. A null reply, or a failure
 * without a reason, becomes SYSTEM_ERROR.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.datamodel.payments.web.reply.CompletePaymentReply;

class LanternServiceProxy$49$1 implements Runnable {
    final LanternServiceProxy$49 parent;
    final CompletePaymentReply rep;

    LanternServiceProxy$49$1(LanternServiceProxy$49 parent, CompletePaymentReply rep) {
        this.parent = parent;
        this.rep = rep;
    }

    @Override
    public void run() {
        if (this.rep == null) {
            this.parent._listener.onCompletePaymentFailed(PaymentFailureReason.SYSTEM_ERROR);
        } else if (this.rep.isSuccessful()) {
            this.parent._listener.onPaymentCompleted(this.parent._request.getPayment().getOrderId(), this.rep.getReceiptHtml());
        } else {
            // A failed reply that carries its own reason passes that reason through unchanged.
            this.parent._listener.onCompletePaymentFailed(this.rep.getFailureReason() != null ? this.rep.getFailureReason() : PaymentFailureReason.SYSTEM_ERROR);
        }
    }
}
