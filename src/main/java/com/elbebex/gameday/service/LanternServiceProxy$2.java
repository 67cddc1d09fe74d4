/*
 * Runs one service executor and routes its result through AndroidUtils.runOnUIThread. It first
 * waits on the outer proxy for the service. If connected, it runs the executor and passes the
 * response to the handler; otherwise it passes a 500 "Timeout" response.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.gameday.service.listener.IServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$2
    implements Runnable
{   final LanternServiceProxy proxy;

    LanternServiceProxy$2(LanternServiceProxy outer, IServiceExecutor executor, IServiceResponseHandler handler)
    {
        proxy = outer;
        _executor = executor;
        _handler = handler;
    }

    public void run()
    {
        // The connection check is made only after waitForService returns, so the check sees
        // whatever state that wait leaves.
        proxy.waitForService();
        if(proxy.m_serviceConnection.isConnected())
        {
            // execute runs on this thread; only the call to the handler is handed to
            // runOnUIThread.
            ServiceResponse serviceresponse = _executor.execute();
            AndroidUtils.runOnUIThread(new LanternServiceProxy$2$1(this, serviceresponse));
        } else
        {
            AndroidUtils.runOnUIThread(new LanternServiceProxy$2$2(this));
        }
    }

    final IServiceExecutor _executor;
    final IServiceResponseHandler _handler;
}
