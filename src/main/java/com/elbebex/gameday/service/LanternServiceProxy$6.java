/*
 * Executor that asks the bound service to unfollow one team by id and returns its ServiceResponse
 * unchanged. The service must already be bound.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$6
    implements IServiceExecutor
{

    final LanternServiceProxy proxy;
    final String _sTeamId;

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.unfollowTeam(_sTeamId);
    }

    LanternServiceProxy$6(LanternServiceProxy outer, String sTeamId)
    {
        proxy = outer;
        _sTeamId = sTeamId;
    }
}
