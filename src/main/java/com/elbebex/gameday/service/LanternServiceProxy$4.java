/*
 * Runs a generic executor in the background once the service is bound, then posts the result to
 * the UI thread for the handler. If the connection is down, the result is null.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IExecutor;
import com.elbebex.gameday.service.listener.IResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;

class LanternServiceProxy$4 implements Runnable {
    final LanternServiceProxy proxy;
    final IExecutor _executor;
    final IResponseHandler _handler;

    LanternServiceProxy$4(LanternServiceProxy proxy, IExecutor _executor, IResponseHandler _handler) {
        this.proxy = proxy;
        this._executor = _executor;
        this._handler = _handler;
    }

    @Override
    public void run() {
        // Blocks until the proxy reports the service is available, so this runnable must not run
        // on the UI thread.
        this.proxy.waitForService();
        Object value = null;
        // If the connection is still not up after waiting, the executor is skipped and the handler
        // is still called once, with null.
        if (this.proxy.m_serviceConnection.isConnected()) {
            value = this._executor.execute();
        }
        AndroidUtils.runOnUIThread(new LanternServiceProxy$4$1(this, value));
    }
}
