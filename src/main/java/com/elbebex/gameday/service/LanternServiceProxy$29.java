/*
 * Executor that sends a going flag and a reason string for a group through putGoingWithGroup. All
 * three values are fixed at construction and passed on unchanged, and the ServiceResponse is
 * returned directly.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$29
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$29(LanternServiceProxy outer, Group group, boolean going, String reason)
    {
        proxy = outer;
        _group = group;
        _bGoing = going;
        _sReason = reason;
    }

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.putGoingWithGroup(_group, _bGoing, _sReason);
    }

    final Group _group;
    final boolean _bGoing;
    final String _sReason;
}
