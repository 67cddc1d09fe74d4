/*
 * Executor returning the EventData for one team id from the bound service. It reads the service
 * field directly, so the connection must be bound first.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.IExecutor;

class LanternServiceProxy$9
    implements IExecutor
{

    final LanternServiceProxy proxy;
    final String _sTeamId;

    public EventData execute()
    {
        return proxy.m_serviceConnection.service.getEventDataForTeam(_sTeamId);
    }

    LanternServiceProxy$9(LanternServiceProxy outer, String sTeamId)
    {
        proxy = outer;
        _sTeamId = sTeamId;
    }
}
