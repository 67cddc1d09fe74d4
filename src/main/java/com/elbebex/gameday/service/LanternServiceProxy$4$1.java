/*
 * Carries a value produced off the UI thread and, when run on the UI thread, passes it to the
 * parent's response handler; if no handler was given, the value is dropped.
 */
package com.elbebex.gameday.service;

class LanternServiceProxy$4$1 implements Runnable {
    final LanternServiceProxy$4 parent;
    final Object value;

    LanternServiceProxy$4$1(LanternServiceProxy$4 parent, Object value) {
        this.parent = parent;
        this.value = value;
    }

    @Override
    public void run() {
        if (this.parent._handler != null) {
            this.parent._handler.handleResponse(this.value);
        }
    }
}
