package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.request.VoidOrderRequest;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

/**
 * Voids the order and discards the reply, so the caller is never told whether the void succeeded.
 */
class LanternServiceProxy$53 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ String val$_sOrderId;

    LanternServiceProxy$53(LanternServiceProxy this$0, String str) {
        this.this$0 = this$0;
        this.val$_sOrderId = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        PaymentsServiceProxy.voidOrder(new VoidOrderRequest(this.val$_sOrderId));
    }
}
