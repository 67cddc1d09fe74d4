package com.elbebex.gameday.service;

/**
 * Passes the in-progress flag to the listener on the UI thread.
 */
class LanternServiceProxy$51$1 implements Runnable {
    final /* synthetic */ LanternServiceProxy$51 this$1;
    final /* synthetic */ boolean val$inProgress;

    LanternServiceProxy$51$1(LanternServiceProxy$51 this$1, boolean z) {
        this.this$1 = this$1;
        this.val$inProgress = z;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.this$1.val$_listener.onOrderInProgress(this.val$inProgress);
    }
}
