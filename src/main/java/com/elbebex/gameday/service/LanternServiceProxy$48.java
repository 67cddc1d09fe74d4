package com.elbebex.gameday.service;

import com.elbebex.gameday.R;
import com.elbebex.gameday.service.listener.IPlaceOrderListener;

/**
 * Reports an order failure with the generic service-failed message, the same one used when a
 * placed order has no id.
 */
class LanternServiceProxy$48 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ IPlaceOrderListener val$_listener;

    LanternServiceProxy$48(LanternServiceProxy this$0, IPlaceOrderListener iPlaceOrderListener) {
        this.this$0 = this$0;
        this.val$_listener = iPlaceOrderListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.val$_listener.onOrderFailed(this.this$0.m_context.getString(R.string.order_failure_service_failed));
    }
}
