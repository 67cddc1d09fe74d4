/*
 * Executor that turns notifications for one group on or off through enableNotificationsForGroup,
 * depending on the enabled flag given at construction. It returns the resulting ServiceResponse.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$30
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$30(LanternServiceProxy outer, Group group, boolean enabled)
    {
        proxy = outer;
        _group = group;
        _bEnabled = enabled;
    }

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.enableNotificationsForGroup(_group, _bEnabled);
    }

    final Group _group;
    final boolean _bEnabled;
}
