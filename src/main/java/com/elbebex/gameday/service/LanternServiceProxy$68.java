/*
 * Executor requesting the stored credit card from the bound service. The charge environment is
 * read from the proxy's static CONFIG each time execute runs, not at construction.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$68
    implements IServiceExecutor
{

    final LanternServiceProxy proxy;

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.getCreditCard(LanternServiceProxy.CONFIG.getChargeEnvironment());
    }

    LanternServiceProxy$68(LanternServiceProxy outer)
    {
        proxy = outer;
    }
}
