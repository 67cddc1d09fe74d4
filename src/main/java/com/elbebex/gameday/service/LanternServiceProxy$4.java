package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IExecutor;
import com.elbebex.gameday.service.listener.IResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;

/**
 * Waits for the service and runs the executor only when connected, then posts the result to the UI
 * thread.
 */
class LanternServiceProxy$4 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ IExecutor val$_executor;
    final /* synthetic */ IResponseHandler val$_handler;

    LanternServiceProxy$4(LanternServiceProxy this$0, IExecutor iExecutor, IResponseHandler iResponseHandler) {
        this.this$0 = this$0;
        this.val$_executor = iExecutor;
        this.val$_handler = iResponseHandler;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.this$0.waitForService();
        Object value = null;
        // If the connection is still down after waiting, execute is skipped and the handler
        // receives null.
        if (this.this$0.m_serviceConnection.isConnected()) {
            value = this.val$_executor.execute();
        }
        AndroidUtils.runOnUIThread(new LanternServiceProxy$4$1(this, value));
    }
}
