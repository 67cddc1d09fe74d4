/*
 * Executor that calls the service's leaveGroup for the given group and returns the ServiceResponse
 * unchanged. The group is bound at construction and read only when execute runs.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$31
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$31(LanternServiceProxy outer, Group group)
    {
        proxy = outer;
        _group = group;
    }

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.leaveGroup(_group);
    }

    final Group _group;
}
