/*
 * Executor returning the EventData for one group id from the bound service. It reads the service
 * field directly, so the connection must be bound before execute runs.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.IExecutor;

class LanternServiceProxy$8
    implements IExecutor
{

    final LanternServiceProxy proxy;
    final String _sGroupId;

    public EventData execute()
    {
        return proxy.m_serviceConnection.service.getEventDataForGroup(_sGroupId);
    }

    LanternServiceProxy$8(LanternServiceProxy outer, String sGroupId)
    {
        proxy = outer;
        _sGroupId = sGroupId;
    }
}
