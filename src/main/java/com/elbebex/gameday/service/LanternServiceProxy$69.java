/*
 * Executor returning the on-site EventData from the bound service. The service field is read
 * directly, so the connection must already be bound.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.IExecutor;

class LanternServiceProxy$69
    implements IExecutor
{

    final LanternServiceProxy proxy;

    public EventData execute()
    {
        return proxy.m_serviceConnection.service.getOnSiteEvent();
    }

    LanternServiceProxy$69(LanternServiceProxy outer)
    {
        proxy = outer;
    }
}
