package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

/**
 * Executor that asks the connected service to follow the captured team id.
 */
class LanternServiceProxy$5 implements IServiceExecutor {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ String val$_sTeamId;

    LanternServiceProxy$5(LanternServiceProxy this$0, String str) {
        this.this$0 = this$0;
        this.val$_sTeamId = str;
    }

    @Override // com.elbebex.gameday.service.listener.IServiceExecutor
    public ServiceResponse execute() {
        return this.this$0.m_serviceConnection.service.followTeam(this.val$_sTeamId);
    }
}
