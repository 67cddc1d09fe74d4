/*
 * Executor that requests weather for one event id from the service and returns the
 * ServiceResponse. The id is captured at construction and passed on without checks.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$39
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$39(LanternServiceProxy outer, String eventId)
    {
        proxy = outer;
        _sEventId = eventId;
    }

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.getEventWeather(_sEventId);
    }

    final String _sEventId;
}
