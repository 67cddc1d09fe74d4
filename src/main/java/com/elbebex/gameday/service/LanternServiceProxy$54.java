/*
 * Fetches the events of one site from the static payments proxy, then posts the response to the UI
 * thread for the listener.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IGetEventsListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

import java.util.Date;

class LanternServiceProxy$54 implements Runnable {
    final LanternServiceProxy proxy;
    final IGetEventsListener _listener;
    final String _sSiteId;

    LanternServiceProxy$54(LanternServiceProxy proxy, String _sSiteId, IGetEventsListener _listener) {
        this.proxy = proxy;
        this._sSiteId = _sSiteId;
        this._listener = _listener;
    }

    @Override
    public void run() {
        // The range runs from the epoch, new Date(0L), to the moment of the call, so all events
        // dated up to now are requested.
        final ServiceResponse rep = PaymentsServiceProxy.getEventsForSite(this._sSiteId, new Date(0L), new Date());
        AndroidUtils.runOnUIThread(new LanternServiceProxy$54$1(this, rep));
    }
}
