package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

/**
 * Executor that asks the connected service for the sponsors of the captured event id.
 */
class LanternServiceProxy$41 implements IServiceExecutor {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ String val$_sEventId;

    LanternServiceProxy$41(LanternServiceProxy this$0, String str) {
        this.this$0 = this$0;
        this.val$_sEventId = str;
    }

    @Override // com.elbebex.gameday.service.listener.IServiceExecutor
    public ServiceResponse execute() {
        return this.this$0.m_serviceConnection.service.getSponsorsForEvent(this.val$_sEventId);
    }
}
