/*
 * Runnable that makes no request and only calls onGetOrdersFailed on the given listener, the same
 * callback the order loaders use for a failed load.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IGetOrdersListener;

 class LanternServiceProxy$35
    implements Runnable
{   final LanternServiceProxy proxy;

    LanternServiceProxy$35(LanternServiceProxy outer, IGetOrdersListener listener)
    {
        proxy = outer;
        _listener = listener;
    }

    public void run()
    {
        _listener.onGetOrdersFailed();
    }

    final IGetOrdersListener _listener;
}
