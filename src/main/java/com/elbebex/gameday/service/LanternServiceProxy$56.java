package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.request.EmailReceiptRequest;
import com.elbebex.gameday.service.listener.IEmailReceiptListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

/**
 * Asks PaymentsServiceProxy to email an order's receipt to the given address. Only the outcome is
 * posted to the UI thread.
 */
class LanternServiceProxy$56 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ IEmailReceiptListener val$_listener;
    final /* synthetic */ String val$_sEmailAddress;
    final /* synthetic */ String val$_sOrderId;

    /**
     * The order id comes first, then the email address. Both are Strings, so swapping them still
     * compiles.
     */
    LanternServiceProxy$56(LanternServiceProxy this$0, String str, String str2, IEmailReceiptListener iEmailReceiptListener) {
        this.this$0 = this$0;
        this.val$_sOrderId = str;
        this.val$_sEmailAddress = str2;
        this.val$_listener = iEmailReceiptListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        final ServiceResponse response = PaymentsServiceProxy.emailReceipt(new EmailReceiptRequest(this.val$_sOrderId, this.val$_sEmailAddress));
        AndroidUtils.runOnUIThread(new LanternServiceProxy$56$1(this, response));
    }
}
