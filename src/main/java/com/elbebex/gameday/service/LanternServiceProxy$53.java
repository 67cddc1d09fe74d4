/*
 * Voids an order by id through the static payments service proxy. The response is discarded, so
 * neither success nor failure reaches any caller or listener.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.request.VoidOrderRequest;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class LanternServiceProxy$53 implements Runnable {
    final LanternServiceProxy proxy;
    final String _sOrderId;

    LanternServiceProxy$53(LanternServiceProxy proxy, String _sOrderId) {
        this.proxy = proxy;
        this._sOrderId = _sOrderId;
    }

    @Override
    public void run() {
        PaymentsServiceProxy.voidOrder(new VoidOrderRequest(this._sOrderId));
    }
}
