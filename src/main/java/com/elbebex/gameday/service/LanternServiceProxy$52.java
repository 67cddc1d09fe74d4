package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.ICheckForActiveOrderListener;

/**
 * Reports no order in progress without querying the service. The listener cannot tell this apart
 * from a real negative answer.
 */
class LanternServiceProxy$52 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ ICheckForActiveOrderListener val$_listener;

    LanternServiceProxy$52(LanternServiceProxy this$0, ICheckForActiveOrderListener iCheckForActiveOrderListener) {
        this.this$0 = this$0;
        this.val$_listener = iCheckForActiveOrderListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.val$_listener.onOrderInProgress(false);
    }
}
