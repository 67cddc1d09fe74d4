/*
 * Executor that passes a grid point and a query string to the service's getPotentialSites. It
 * returns the raw List the service produces, with no wrapping or checks.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IExecutor;
import com.elbebex.util.grid.GridPoint;

import java.util.List;

 class LanternServiceProxy$21
    implements IExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$21(LanternServiceProxy outer, GridPoint pt, String query)
    {
        proxy = outer;
        _pt = pt;
        _sQuery = query;
    }

    public List execute()
    {
        return proxy.m_serviceConnection.service.getPotentialSites(_pt, _sQuery);
    }

    final GridPoint _pt;
    final String _sQuery;
}
