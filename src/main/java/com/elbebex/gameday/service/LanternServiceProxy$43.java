package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

/**
 * Executor that asks the connected service for the products at the captured location id.
 */
class LanternServiceProxy$43 implements IServiceExecutor {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ String val$_sLocationId;

    LanternServiceProxy$43(LanternServiceProxy this$0, String str) {
        this.this$0 = this$0;
        this.val$_sLocationId = str;
    }

    @Override // com.elbebex.gameday.service.listener.IServiceExecutor
    public ServiceResponse execute() {
        return this.this$0.m_serviceConnection.service.getProductsForLocation(this.val$_sLocationId);
    }
}
