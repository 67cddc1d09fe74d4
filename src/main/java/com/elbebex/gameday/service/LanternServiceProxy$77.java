/*
 * Starts a scan on the bound service. run returns nothing and posts no callback.
 */
package com.elbebex.gameday.service;

class LanternServiceProxy$77
    implements Runnable
{

    final LanternServiceProxy proxy;

    public void run()
    {
        proxy.m_serviceConnection.service.startScan();
    }

    LanternServiceProxy$77(LanternServiceProxy outer)
    {
        proxy = outer;
    }
}
