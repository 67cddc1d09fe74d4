/*
 * Holds an untyped list of sites of sale, set once and returned as the same reference.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetSitesOfSaleForOrgReply
{
    private final List m_listSitesOfSale;
    
    public GetSitesOfSaleForOrgReply(List sitesOfSale)
    {
        m_listSitesOfSale = sitesOfSale;
    }

    public List getSitesOfSale()
    {
        return m_listSitesOfSale;
    }
}
