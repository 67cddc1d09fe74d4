/*
 * Executor that asks the bound service for the sponsors of one event and returns the service
 * response as is. It does no threading or connection check of its own.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$41 implements IServiceExecutor {
    final LanternServiceProxy proxy;
    final String _sEventId;

    LanternServiceProxy$41(LanternServiceProxy proxy, String _sEventId) {
        this.proxy = proxy;
        this._sEventId = _sEventId;
    }

    @Override
    public ServiceResponse execute() {
        return this.proxy.m_serviceConnection.service.getSponsorsForEvent(this._sEventId);
    }
}
