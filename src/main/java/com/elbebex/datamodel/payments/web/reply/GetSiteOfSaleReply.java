/*
 * Carries one SiteOfSale fixed at construction; getSite returns that same reference, null
 * included.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.location.SiteOfSale;

public class GetSiteOfSaleReply
{
    private final SiteOfSale m_site;
    
    public GetSiteOfSaleReply(SiteOfSale site)
    {
        m_site = site;
    }
    
    public SiteOfSale getSite()
    {
        return m_site;
    }
}
