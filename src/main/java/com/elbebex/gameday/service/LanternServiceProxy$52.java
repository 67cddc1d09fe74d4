/*
 * Tells the listener that no order is in progress, giving false without asking any service.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.ICheckForActiveOrderListener;

class LanternServiceProxy$52 implements Runnable {
    final LanternServiceProxy proxy;
    final ICheckForActiveOrderListener _listener;

    LanternServiceProxy$52(LanternServiceProxy proxy, ICheckForActiveOrderListener _listener) {
        this.proxy = proxy;
        this._listener = _listener;
    }

    @Override
    public void run() {
        this._listener.onOrderInProgress(false);
    }
}
