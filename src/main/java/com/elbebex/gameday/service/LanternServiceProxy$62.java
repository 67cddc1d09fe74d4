/*
 * Sends one new customer email to the bound service. Unlike the name updates, it posts no
 * completion callback.
 */
package com.elbebex.gameday.service;

class LanternServiceProxy$62
    implements Runnable
{

    final LanternServiceProxy proxy;
    final String _sEmail;

    public void run()
    {
        proxy.m_serviceConnection.service.updateCustomerEmail(_sEmail);
    }

    LanternServiceProxy$62(LanternServiceProxy outer, String sEmail)
    {
        proxy = outer;
        _sEmail = sEmail;
    }
}
