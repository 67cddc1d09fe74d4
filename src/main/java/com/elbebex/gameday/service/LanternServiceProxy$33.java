/*
 * Runnable that makes no service call and only calls onGetExistingOrderActivityFailed, the same
 * callback a null reply triggers.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IGetExistingOrderActivityListener;

 class LanternServiceProxy$33
    implements Runnable
{   final LanternServiceProxy proxy;

    LanternServiceProxy$33(LanternServiceProxy outer, IGetExistingOrderActivityListener listener)
    {
        proxy = outer;
        _listener = listener;
    }

    public void run()
    {
        _listener.onGetExistingOrderActivityFailed();
    }

    final IGetExistingOrderActivityListener _listener;
}
