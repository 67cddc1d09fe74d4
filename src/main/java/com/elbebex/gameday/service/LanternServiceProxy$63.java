/*
 * Executor returning the OrgDetails held by the bound service. It reads the service field
 * directly, so the connection must already be bound.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.model.OrgDetails;
import com.elbebex.gameday.service.listener.IExecutor;

class LanternServiceProxy$63
    implements IExecutor
{

    final LanternServiceProxy proxy;

    public OrgDetails execute()
    {
        return proxy.m_serviceConnection.service.getOrgDetails();
    }

    LanternServiceProxy$63(LanternServiceProxy outer)
    {
        proxy = outer;
    }
}
