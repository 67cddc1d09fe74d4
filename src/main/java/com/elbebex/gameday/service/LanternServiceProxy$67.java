/*
 * Executor returning the ticket Location held by the bound service. LanternServiceProxy$76 writes
 * that value through putTicketLocation.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.gameday.service.listener.IExecutor;

class LanternServiceProxy$67
    implements IExecutor
{

    final LanternServiceProxy proxy;

    public Location execute()
    {
        return proxy.m_serviceConnection.service.getTicketLocation();
    }

    LanternServiceProxy$67(LanternServiceProxy outer)
    {
        proxy = outer;
    }
}
