/*
 * Wraps a raw Collection of site IDs. getSiteIds hands back the same collection instance the
 * constructor received.
 */
package com.elbebex.datamodel.payments.web.request;

import java.util.Collection;

public class GetSitesOfSaleByIdsRequest
{
    private final Collection m_collSiteIds;

    public GetSitesOfSaleByIdsRequest(Collection collSiteIds)
    {
        m_collSiteIds = collSiteIds;
    }

    public Collection getSiteIds()
    {
        return m_collSiteIds;
    }
}
