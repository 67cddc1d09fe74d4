package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.GetEventsReply;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$54$1 implements Runnable {
    final /* synthetic */ LanternServiceProxy$54 this$1;
    final /* synthetic */ ServiceResponse val$rep;

    LanternServiceProxy$54$1(LanternServiceProxy$54 this$1, ServiceResponse serviceResponse) {
        this.this$1 = this$1;
        this.val$rep = serviceResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        // An unsuccessful status or a null payload is reported as onEventsLoaded(null), so
        // listeners must treat a null list as failure.
        if (this.val$rep.isSuccessful() && this.val$rep.getPayload() != null) {
            this.this$1.val$_listener.onEventsLoaded(((GetEventsReply) this.val$rep.getPayload()).getEvents());
        } else {
            this.this$1.val$_listener.onEventsLoaded(null);
        }
    }
}
