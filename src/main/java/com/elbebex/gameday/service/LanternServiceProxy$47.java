/*
 * Sends an order to the bound service on the thread that runs this object. It posts the reply,
 * which may be null, to a UI-thread runnable that fills in the order's id and number or reports
 * the failure.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.web.reply.PlaceOrderReply;
import com.elbebex.gameday.service.listener.IPlaceOrderListener;
import com.elbebex.gameday.util.AndroidUtils;

class LanternServiceProxy$47 implements Runnable {
    final LanternServiceProxy proxy;
    final IPlaceOrderListener _listener;
    final Order _order;

    LanternServiceProxy$47(LanternServiceProxy proxy, Order _order, IPlaceOrderListener _listener) {
        this.proxy = proxy;
        this._order = _order;
        this._listener = _listener;
    }

    @Override
    public void run() {
        final PlaceOrderReply rep = this.proxy.m_serviceConnection.service.placeOrder(this._order);
        AndroidUtils.runOnUIThread(new LanternServiceProxy$47$1(this, rep));
    }
}
