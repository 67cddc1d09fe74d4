/*
 * Fetches the existing order activity from the service on the running thread. It then passes the
 * reply, null or not, to runOnUIThread for delivery to the listener.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.GetExistingOrderActivityReply;
import com.elbebex.gameday.service.listener.IGetExistingOrderActivityListener;
import com.elbebex.gameday.util.AndroidUtils;

 class LanternServiceProxy$32
    implements Runnable
{   final LanternServiceProxy proxy;

    LanternServiceProxy$32(LanternServiceProxy outer, IGetExistingOrderActivityListener listener)
    {
        proxy = outer;
        _listener = listener;
    }

    public void run()
    {
        // Unlike the executor wrapper, this reads the service directly, with no wait and no
        // connection check. A null reply becomes the failure callback.
        GetExistingOrderActivityReply getexistingorderactivityreply = proxy.m_serviceConnection.service.getExistingOrderActivity();
        AndroidUtils.runOnUIThread(new LanternServiceProxy$32$1(this, getexistingorderactivityreply));
    }

    final IGetExistingOrderActivityListener _listener;
}
