/*
 * Turns a place-order reply into one listener callback on the UI thread. A reply with a non-empty
 * order id completes the order; otherwise the order fails with the reply's message or a generic
 * service failure string.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.PlaceOrderReply;
import com.elbebex.gameday.R;
import com.elbebex.util.NullSafeUtils;

class LanternServiceProxy$47$1 implements Runnable {
    final LanternServiceProxy$47 parent;
    final PlaceOrderReply rep;

    LanternServiceProxy$47$1(LanternServiceProxy$47 parent, PlaceOrderReply rep) {
        this.parent = parent;
        this.rep = rep;
    }

    @Override
    public void run() {
        // A missing reply and a reply with an empty order id both count as failures. The reply's
        // own failure message is used when it is non-empty; otherwise the string resource from the
        // proxy's context is used.
        if (this.rep == null || !NullSafeUtils.isNotEmpty(this.rep.getOrderId())) {
            if (this.rep != null && NullSafeUtils.isNotEmpty(this.rep.getFailureMessage())) {
                this.parent._listener.onOrderFailed(this.rep.getFailureMessage());
                return;
            } else {
                this.parent._listener.onOrderFailed(this.parent.proxy.m_context.getString(R.string.order_failure_service_failed));
                return;
            }
        }
        // The caller's Order object is updated in place with the new id and order number. It is
        // then passed to onOrderPlaced together with the pickup and survey data from the reply.
        this.parent._order.setId(this.rep.getOrderId());
        this.parent._order.setOrderNumber(this.rep.getOrderNumber());
        this.parent._listener.onOrderPlaced(this.parent._order, this.rep.getPickupOFL(), this.rep.getSurvey());
    }
}
