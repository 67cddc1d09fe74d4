/*
 * Asks the bound service whether an order is in progress at the current site, on the thread that
 * runs this object. It posts the boolean answer to the UI thread for the listener.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.ICheckForActiveOrderListener;
import com.elbebex.gameday.util.AndroidUtils;

class LanternServiceProxy$51 implements Runnable {
    final LanternServiceProxy proxy;
    final ICheckForActiveOrderListener _listener;

    LanternServiceProxy$51(LanternServiceProxy proxy, ICheckForActiveOrderListener _listener) {
        this.proxy = proxy;
        this._listener = _listener;
    }

    @Override
    public void run() {
        final boolean inProgress = this.proxy.m_serviceConnection.service.isOrderInProgressAtCurrentSite();
        AndroidUtils.runOnUIThread(new LanternServiceProxy$51$1(this, inProgress));
    }
}
