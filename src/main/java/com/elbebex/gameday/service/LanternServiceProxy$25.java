/*
 * Executor that starts the given group through the service and returns its ServiceResponse. The
 * Group is captured when the executor is built and is read only when execute runs.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$25
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$25(LanternServiceProxy outer, Group group)
    {
        proxy = outer;
        _group = group;
    }

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.startGroup(_group);
    }

    final Group _group;
}
