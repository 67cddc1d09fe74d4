/*
 * Updates the customer name on the bound service in the calling thread, then posts the caller's
 * Runnable to the UI thread.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.util.AndroidUtils;

class LanternServiceProxy$60
    implements Runnable
{

    final LanternServiceProxy proxy;
    final String _sName;
    final Runnable _post;

    public void run()
    {
        proxy.m_serviceConnection.service.updateCustomerName(_sName);
        // The callback is posted only after updateCustomerName returns, so it runs after the
        // update.
        AndroidUtils.runOnUIThread(_post);
    }

    LanternServiceProxy$60(LanternServiceProxy outer, String sName, Runnable post)
    {
        proxy = outer;
        _sName = sName;
        _post = post;
    }
}
