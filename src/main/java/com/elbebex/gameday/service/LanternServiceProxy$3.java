/*
 * Runs a service call once the service wait finishes, then schedules the done callback.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.util.AndroidUtils;

 class LanternServiceProxy$3
    implements Runnable
{   final LanternServiceProxy proxy;

    LanternServiceProxy$3(LanternServiceProxy outer, Runnable serviceCall, Runnable done)
    {
        proxy = outer;
        _serviceCall = serviceCall;
        _done = done;
    }

    public void run()
    {
        proxy.waitForService();
        if(proxy.m_serviceConnection.isConnected())
            _serviceCall.run();
        // _done is posted whether or not the call ran, so completion is signalled even when there
        // is no connection, without saying which case occurred.
        AndroidUtils.runOnUIThread(_done);
    }

    final Runnable _serviceCall;
    final Runnable _done;
}
