/*
 * Sends first and last name as separate values to the bound service's updateCustomerName, then
 * posts the caller's Runnable to the UI thread.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.util.AndroidUtils;

class LanternServiceProxy$61
    implements Runnable
{

    final LanternServiceProxy proxy;
    final String _sFirstName;
    final String _sLastName;
    final Runnable _post;

    public void run()
    {
        proxy.m_serviceConnection.service.updateCustomerName(_sFirstName, _sLastName);
        // The callback is queued only after the update call has returned, so it cannot run before
        // it.
        AndroidUtils.runOnUIThread(_post);
    }

    LanternServiceProxy$61(LanternServiceProxy outer, String sFirstName, String sLastName, Runnable post)
    {
        proxy = outer;
        _sFirstName = sFirstName;
        _sLastName = sLastName;
        _post = post;
    }
}
