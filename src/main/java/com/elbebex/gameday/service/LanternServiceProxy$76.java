/*
 * Stores one ticket Location in the bound service without returning a result.
 * LanternServiceProxy$67 reads the value back through getTicketLocation.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.location.Location;

class LanternServiceProxy$76
    implements Runnable
{

    final LanternServiceProxy proxy;
    final Location _loc;

    public void run()
    {
        proxy.m_serviceConnection.service.putTicketLocation(_loc);
    }

    LanternServiceProxy$76(LanternServiceProxy outer, Location loc)
    {
        proxy = outer;
        _loc = loc;
    }
}
