/*
 * On the UI thread, passes the receipt HTML to the listener when the response succeeded with a
 * payload. Otherwise it reports failure with the order id and the receipt load failure string
 * resource, so the listener can tell which order's receipt failed.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.GetReceiptReply;
import com.elbebex.gameday.R;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$55$1 implements Runnable {
    final LanternServiceProxy$55 parent;
    final ServiceResponse response;

    LanternServiceProxy$55$1(LanternServiceProxy$55 parent, ServiceResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.isSuccessful() && this.response.getPayload() != null) {
            this.parent._listener.onReceiptLoaded(((GetReceiptReply) this.response.getPayload()).getHtml());
        } else {
            this.parent._listener.onLoadReceiptFailed(this.parent._sOrderId, R.string.receipt_load_failure_message);
        }
    }
}
