/*
 * Delivers events to the listener on the UI thread. A successful response with a payload gives the
 * reply's event list, and any other response gives null, so onEventsLoaded receives null on
 * failure.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.GetEventsReply;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$54$1 implements Runnable {
    final LanternServiceProxy$54 parent;
    final ServiceResponse rep;

    LanternServiceProxy$54$1(LanternServiceProxy$54 parent, ServiceResponse rep) {
        this.parent = parent;
        this.rep = rep;
    }

    @Override
    public void run() {
        if (this.rep.isSuccessful() && this.rep.getPayload() != null) {
            this.parent._listener.onEventsLoaded(((GetEventsReply) this.rep.getPayload()).getEvents());
        } else {
            this.parent._listener.onEventsLoaded(null);
        }
    }
}
