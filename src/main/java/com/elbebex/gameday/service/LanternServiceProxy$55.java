package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.request.GetReceiptRequest;
import com.elbebex.gameday.service.listener.ILoadReceiptListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

/**
 * Fetches the receipt for an order through PaymentsServiceProxy rather than the bound service,
 * then posts the response to the UI thread.
 */
class LanternServiceProxy$55 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ ILoadReceiptListener val$_listener;
    final /* synthetic */ String val$_sOrderId;

    LanternServiceProxy$55(LanternServiceProxy this$0, String str, ILoadReceiptListener iLoadReceiptListener) {
        this.this$0 = this$0;
        this.val$_sOrderId = str;
        this.val$_listener = iLoadReceiptListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        final ServiceResponse response = PaymentsServiceProxy.getReceipt(new GetReceiptRequest(this.val$_sOrderId));
        AndroidUtils.runOnUIThread(new LanternServiceProxy$55$1(this, response));
    }
}
