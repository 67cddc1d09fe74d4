/*
 * Runnable that makes no request and only calls onGetOrdersFailed on its listener, so the failure
 * reaches the same callback a failed load uses.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IGetOrdersListener;

 class LanternServiceProxy$37
    implements Runnable
{   final LanternServiceProxy proxy;

    LanternServiceProxy$37(LanternServiceProxy outer, IGetOrdersListener listener)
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
