/*
 * Stops the scan started through LanternServiceProxy$77. It produces no result or callback.
 */
package com.elbebex.gameday.service;

class LanternServiceProxy$78
    implements Runnable
{

    final LanternServiceProxy proxy;

    public void run()
    {
        proxy.m_serviceConnection.service.stopScan();
    }

    LanternServiceProxy$78(LanternServiceProxy outer)
    {
        proxy = outer;
    }
}
