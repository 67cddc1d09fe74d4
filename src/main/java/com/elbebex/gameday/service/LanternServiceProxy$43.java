/*
 * Executor that requests the products offered at one location from the bound service and returns
 * that service response directly. It does no threading or connection check of its own.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$43 implements IServiceExecutor {
    final LanternServiceProxy proxy;
    final String _sLocationId;

    LanternServiceProxy$43(LanternServiceProxy proxy, String _sLocationId) {
        this.proxy = proxy;
        this._sLocationId = _sLocationId;
    }

    @Override
    public ServiceResponse execute() {
        return this.proxy.m_serviceConnection.service.getProductsForLocation(this._sLocationId);
    }
}
