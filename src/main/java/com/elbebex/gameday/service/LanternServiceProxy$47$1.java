package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.PlaceOrderReply;
import com.elbebex.gameday.R;
import com.elbebex.util.NullSafeUtils;

class LanternServiceProxy$47$1 implements Runnable {
    final /* synthetic */ LanternServiceProxy$47 this$1;
    final /* synthetic */ PlaceOrderReply val$rep;

    LanternServiceProxy$47$1(LanternServiceProxy$47 this$1, PlaceOrderReply placeOrderReply) {
        this.this$1 = this$1;
        this.val$rep = placeOrderReply;
    }

    @Override // java.lang.Runnable
    public void run() {
        // An order counts as placed only when it has a non-empty order id. Otherwise the server's
        // failure message is used if present, else the generic service-failed string.
        if (this.val$rep == null || !NullSafeUtils.isNotEmpty(this.val$rep.getOrderId())) {
            if (this.val$rep != null && NullSafeUtils.isNotEmpty(this.val$rep.getFailureMessage())) {
                this.this$1.val$_listener.onOrderFailed(this.val$rep.getFailureMessage());
                return;
            } else {
                this.this$1.val$_listener.onOrderFailed(this.this$1.this$0.m_context.getString(R.string.order_failure_service_failed));
                return;
            }
        }
        // The caller's order object is updated in place with the server's id and number before it
        // is passed to the listener.
        this.this$1.val$_order.setId(this.val$rep.getOrderId());
        this.this$1.val$_order.setOrderNumber(this.val$rep.getOrderNumber());
        this.this$1.val$_listener.onOrderPlaced(this.this$1.val$_order, this.val$rep.getPickupOFL(), this.val$rep.getSurvey());
    }
}
