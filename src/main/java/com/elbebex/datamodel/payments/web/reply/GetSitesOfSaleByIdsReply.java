/*
 * Wraps a raw collection of sites of sale fixed at construction; getSitesOfSale returns it
 * unchanged and uncopied.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Collection;

public class GetSitesOfSaleByIdsReply
{
    private final Collection m_collSitesOfSale;
    
    public GetSitesOfSaleByIdsReply(Collection sitesOfSale)
    {
        m_collSitesOfSale = sitesOfSale;
    }

    public Collection getSitesOfSale()
    {
        return m_collSitesOfSale;
    }
}
