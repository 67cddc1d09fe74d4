/*
 * Asks the static payments proxy to email the receipt of one order to a given address, on the
 * thread that runs this object, and posts the response to the UI thread. The order id is kept on
 * this object because the failure callback reports it back to the listener. The address is used
 * only to build the request.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.request.EmailReceiptRequest;
import com.elbebex.gameday.service.listener.IEmailReceiptListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class LanternServiceProxy$56 implements Runnable {
    final LanternServiceProxy proxy;
    final IEmailReceiptListener _listener;
    final String _sEmailAddress;
    final String _sOrderId;

    LanternServiceProxy$56(LanternServiceProxy proxy, String _sOrderId, String _sEmailAddress, IEmailReceiptListener _listener) {
        this.proxy = proxy;
        this._sOrderId = _sOrderId;
        this._sEmailAddress = _sEmailAddress;
        this._listener = _listener;
    }

    @Override
    public void run() {
        final ServiceResponse response = PaymentsServiceProxy.emailReceipt(new EmailReceiptRequest(this._sOrderId, this._sEmailAddress));
        AndroidUtils.runOnUIThread(new LanternServiceProxy$56$1(this, response));
    }
}
