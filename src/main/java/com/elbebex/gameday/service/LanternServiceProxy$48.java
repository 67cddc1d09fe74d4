/*
 * Fails an order without contacting any service. It passes the listener the generic service
 * failure message, looked up from the proxy's context string resources.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.R;
import com.elbebex.gameday.service.listener.IPlaceOrderListener;

class LanternServiceProxy$48 implements Runnable {
    final LanternServiceProxy proxy;
    final IPlaceOrderListener _listener;

    LanternServiceProxy$48(LanternServiceProxy proxy, IPlaceOrderListener _listener) {
        this.proxy = proxy;
        this._listener = _listener;
    }

    @Override
    public void run() {
        this._listener.onOrderFailed(this.proxy.m_context.getString(R.string.order_failure_service_failed));
    }
}
