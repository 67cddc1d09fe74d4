/*
 * Carries a GridPoint location, an int radius and a query String. The constructor takes them in
 * that order, and each getter returns its value unchanged.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.util.grid.GridPoint;

public class GetPotentialGroupSitesRequest
{
    private final GridPoint m_ptLocation;
    private final int m_iRadius;
    private final String m_sQuery;

    public GetPotentialGroupSitesRequest(GridPoint ptLocation, int iRadius, String sQuery)
    {
        m_ptLocation = ptLocation;
        m_iRadius = iRadius;
        m_sQuery = sQuery;
    }

    public GridPoint getLocation()
    {
        return m_ptLocation;
    }

    public String getQuery()
    {
        return m_sQuery;
    }

    public int getRadius()
    {
        return m_iRadius;
    }
}
