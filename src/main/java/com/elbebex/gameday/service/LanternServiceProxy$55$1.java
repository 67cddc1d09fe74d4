package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.GetReceiptReply;
import com.elbebex.gameday.R;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$55$1 implements Runnable {
    final /* synthetic */ LanternServiceProxy$55 this$1;
    final /* synthetic */ ServiceResponse val$response;

    LanternServiceProxy$55$1(LanternServiceProxy$55 this$1, ServiceResponse serviceResponse) {
        this.this$1 = this$1;
        this.val$response = serviceResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Success needs both a successful status and a payload. Otherwise the listener receives
        // the order id with receipt_load_failure_message.
        if (this.val$response.isSuccessful() && this.val$response.getPayload() != null) {
            this.this$1.val$_listener.onReceiptLoaded(((GetReceiptReply) this.val$response.getPayload()).getHtml());
        } else {
            this.this$1.val$_listener.onLoadReceiptFailed(this.this$1.val$_sOrderId, R.string.receipt_load_failure_message);
        }
    }
}
