/*
 * Executor that sends the given Group to the service's modifyGroupMeeting call. It returns the
 * resulting ServiceResponse without inspecting it; the group reference is fixed at construction.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$26
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$26(LanternServiceProxy outer, Group group)
    {
        proxy = outer;
        _group = group;
    }

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.modifyGroupMeeting(_group);
    }

    final Group _group;
}
