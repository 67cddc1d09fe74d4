/*
 * Executor that asks the bound service to follow one team and returns its response unchanged. It
 * does no threading or connection check of its own.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$5 implements IServiceExecutor {
    final LanternServiceProxy proxy;
    final String _sTeamId;

    LanternServiceProxy$5(LanternServiceProxy proxy, String _sTeamId) {
        this.proxy = proxy;
        this._sTeamId = _sTeamId;
    }

    @Override
    public ServiceResponse execute() {
        return this.proxy.m_serviceConnection.service.followTeam(this._sTeamId);
    }
}
