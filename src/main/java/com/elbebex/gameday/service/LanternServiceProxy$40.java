/*
 * Executor that fetches ticket information for one event through the bound service connection. It
 * returns the service's response unchanged and does no waiting or connection check itself.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$40 implements IServiceExecutor {
    final LanternServiceProxy proxy;
    final String _sEventId;

    LanternServiceProxy$40(LanternServiceProxy proxy, String _sEventId) {
        this.proxy = proxy;
        this._sEventId = _sEventId;
    }

    @Override
    public ServiceResponse execute() {
        return this.proxy.m_serviceConnection.service.getEventTicketInfo(this._sEventId);
    }
}
