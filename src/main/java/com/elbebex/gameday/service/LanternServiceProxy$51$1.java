/*
 * Passes the active-order flag, computed in the background, to the listener's onOrderInProgress on
 * the UI thread.
 */
package com.elbebex.gameday.service;

class LanternServiceProxy$51$1 implements Runnable {
    final LanternServiceProxy$51 parent;
    final boolean inProgress;

    LanternServiceProxy$51$1(LanternServiceProxy$51 parent, boolean inProgress) {
        this.parent = parent;
        this.inProgress = inProgress;
    }

    @Override
    public void run() {
        this.parent._listener.onOrderInProgress(this.inProgress);
    }
}
