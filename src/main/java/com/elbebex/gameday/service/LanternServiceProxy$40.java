package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

/**
 * Executor that asks the connected service for ticket information on the captured event id.
 */
class LanternServiceProxy$40 implements IServiceExecutor {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ String val$_sEventId;

    LanternServiceProxy$40(LanternServiceProxy this$0, String str) {
        this.this$0 = this$0;
        this.val$_sEventId = str;
    }

    @Override // com.elbebex.gameday.service.listener.IServiceExecutor
    public ServiceResponse execute() {
        return this.this$0.m_serviceConnection.service.getEventTicketInfo(this.val$_sEventId);
    }
}
