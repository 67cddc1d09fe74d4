/*
 * Executor with no arguments of its own that asks the service for the league teams and returns the
 * ServiceResponse exactly as the service gives it.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$38
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$38(LanternServiceProxy outer)
    {
        proxy = outer;
    }

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.getLeagueTeams();
    }
}
