package com.elbebex.gameday.service;

import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.gameday.R;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$56$1 implements Runnable {
    final /* synthetic */ LanternServiceProxy$56 this$1;
    final /* synthetic */ ServiceResponse val$response;

    LanternServiceProxy$56$1(LanternServiceProxy$56 this$1, ServiceResponse serviceResponse) {
        this.this$1 = this$1;
        this.val$response = serviceResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The receipt counts as emailed only if the response is valid and its BasicReply reports
        // success. Otherwise the order id is returned with the failure message.
        if (!this.val$response.isValid() || !((BasicReply) this.val$response.getPayload()).isSuccess()) {
            this.this$1.val$_listener.onEmailReceiptFailed(this.this$1.val$_sOrderId, R.string.receipt_email_failure_message);
        } else {
            this.this$1.val$_listener.onReceiptEmailed();
        }
    }
}
