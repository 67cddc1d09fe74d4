package com.elbebex.gameday.service;

/**
 * Delivers the executor's result, possibly null, to the handler on the UI thread. If the handler
 * is null, the result is dropped.
 */
class LanternServiceProxy$4$1 implements Runnable {
    final /* synthetic */ LanternServiceProxy$4 this$1;
    final /* synthetic */ Object val$value;

    LanternServiceProxy$4$1(LanternServiceProxy$4 this$1, Object obj) {
        this.this$1 = this$1;
        this.val$value = obj;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.this$1.val$_handler != null) {
            this.this$1.val$_handler.handleResponse(this.val$value);
        }
    }
}
