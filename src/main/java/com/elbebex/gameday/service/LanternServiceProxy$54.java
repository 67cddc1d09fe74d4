package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IGetEventsListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

import java.util.Date;

/**
 * Loads the events for a site through PaymentsServiceProxy and posts the raw response to the UI
 * thread.
 */
class LanternServiceProxy$54 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ IGetEventsListener val$_listener;
    final /* synthetic */ String val$_sSiteId;

    LanternServiceProxy$54(LanternServiceProxy this$0, String str, IGetEventsListener iGetEventsListener) {
        this.this$0 = this$0;
        this.val$_sSiteId = str;
        this.val$_listener = iGetEventsListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The range passed runs from the epoch, new Date(0L), to the moment of the call.
        final ServiceResponse rep = PaymentsServiceProxy.getEventsForSite(this.val$_sSiteId, new Date(0L), new Date());
        AndroidUtils.runOnUIThread(new LanternServiceProxy$54$1(this, rep));
    }
}
