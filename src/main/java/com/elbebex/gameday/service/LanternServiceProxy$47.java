package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.web.reply.PlaceOrderReply;
import com.elbebex.gameday.service.listener.IPlaceOrderListener;
import com.elbebex.gameday.util.AndroidUtils;

/**
 * Places the order through the service, then posts the reply, which may be null, to the UI thread
 * for interpretation.
 */
class LanternServiceProxy$47 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ IPlaceOrderListener val$_listener;
    final /* synthetic */ Order val$_order;

    LanternServiceProxy$47(LanternServiceProxy this$0, Order order, IPlaceOrderListener iPlaceOrderListener) {
        this.this$0 = this$0;
        this.val$_order = order;
        this.val$_listener = iPlaceOrderListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        final PlaceOrderReply rep = this.this$0.m_serviceConnection.service.placeOrder(this.val$_order);
        AndroidUtils.runOnUIThread(new LanternServiceProxy$47$1(this, rep));
    }
}
