/*
 * Reports the outcome of emailing a receipt on the UI thread. An invalid response, or a reply
 * whose success flag is false, gives onEmailReceiptFailed with the order id and failure string
 * resource; otherwise onReceiptEmailed is called.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.gameday.R;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$56$1 implements Runnable {
    final LanternServiceProxy$56 parent;
    final ServiceResponse response;

    LanternServiceProxy$56$1(LanternServiceProxy$56 parent, ServiceResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // Because of the short-circuit, the payload is cast and checked only when the response is
        // valid.
        if (!this.response.isValid() || !((BasicReply) this.response.getPayload()).isSuccess()) {
            this.parent._listener.onEmailReceiptFailed(this.parent._sOrderId, R.string.receipt_email_failure_message);
        } else {
            this.parent._listener.onReceiptEmailed();
        }
    }
}
