/*
 * Loads the receipt for one order from the static payments proxy on the thread that runs this
 * object, then posts the response to the UI thread. The order id is kept on this object because
 * the failure callback reports it back to the listener.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.request.GetReceiptRequest;
import com.elbebex.gameday.service.listener.ILoadReceiptListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class LanternServiceProxy$55 implements Runnable {
    final LanternServiceProxy proxy;
    final ILoadReceiptListener _listener;
    final String _sOrderId;

    LanternServiceProxy$55(LanternServiceProxy proxy, String _sOrderId, ILoadReceiptListener _listener) {
        this.proxy = proxy;
        this._sOrderId = _sOrderId;
        this._listener = _listener;
    }

    @Override
    public void run() {
        final ServiceResponse response = PaymentsServiceProxy.getReceipt(new GetReceiptRequest(this._sOrderId));
        AndroidUtils.runOnUIThread(new LanternServiceProxy$55$1(this, response));
    }
}
