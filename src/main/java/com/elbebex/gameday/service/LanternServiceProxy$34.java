/*
 * Fetches the order history from the service on the running thread, with no connection check. It
 * passes the list, which may be null, to runOnUIThread for the inner runnable to deliver.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IGetOrdersListener;
import com.elbebex.gameday.util.AndroidUtils;

import java.util.List;

 class LanternServiceProxy$34
    implements Runnable
{   final LanternServiceProxy proxy;

    LanternServiceProxy$34(LanternServiceProxy outer, IGetOrdersListener listener)
    {
        proxy = outer;
        _listener = listener;
    }

    public void run()
    {
        List list = proxy.m_serviceConnection.service.getOrderHistory();
        AndroidUtils.runOnUIThread(new LanternServiceProxy$34$1(this, list));
    }

    final IGetOrdersListener _listener;
}
