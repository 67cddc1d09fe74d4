/*
 * Tells the bound service to ignore one team by id. As a Runnable it returns nothing, unlike the
 * unfollow executor.
 */
package com.elbebex.gameday.service;

class LanternServiceProxy$7
    implements Runnable
{

    final LanternServiceProxy proxy;
    final String _sTeamId;

    public void run()
    {
        proxy.m_serviceConnection.service.ignoreTeam(_sTeamId);
    }

    LanternServiceProxy$7(LanternServiceProxy outer, String sTeamId)
    {
        proxy = outer;
        _sTeamId = sTeamId;
    }
}
