/*
 * Executor that saves a Group through putGroup, forwarding the broadcast flag chosen at
 * construction. The group is held by reference, so any changes made to it before execute runs are
 * what gets sent.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$24
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$24(LanternServiceProxy outer, Group group, boolean broadcastUpdate)
    {
        proxy = outer;
        _group = group;
        _bBroadcastUpdate = broadcastUpdate;
    }

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.putGroup(_group, _bBroadcastUpdate);
    }

    final Group _group;
    final boolean _bBroadcastUpdate;
}
