package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.ICheckForActiveOrderListener;
import com.elbebex.gameday.util.AndroidUtils;

/**
 * Asks the service whether an order is in progress at the current site and forwards the boolean to
 * the listener on the UI thread.
 */
class LanternServiceProxy$51 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ ICheckForActiveOrderListener val$_listener;

    LanternServiceProxy$51(LanternServiceProxy this$0, ICheckForActiveOrderListener iCheckForActiveOrderListener) {
        this.this$0 = this$0;
        this.val$_listener = iCheckForActiveOrderListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        final boolean inProgress = this.this$0.m_serviceConnection.service.isOrderInProgressAtCurrentSite();
        AndroidUtils.runOnUIThread(new LanternServiceProxy$51$1(this, inProgress));
    }
}
