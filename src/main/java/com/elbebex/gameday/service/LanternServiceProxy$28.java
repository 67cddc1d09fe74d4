/*
 * Runnable that calls the service's viewGroup for one group id and discards any result, so nothing
 * is reported back.
 */
package com.elbebex.gameday.service;

 class LanternServiceProxy$28
    implements Runnable
{   final LanternServiceProxy proxy;

    LanternServiceProxy$28(LanternServiceProxy outer, String groupId)
    {
        proxy = outer;
        _sGroupId = groupId;
    }

    public void run()
    {
        proxy.m_serviceConnection.service.viewGroup(_sGroupId);
    }

    final String _sGroupId;
}
