/*
 * Wraps a single site of sale, fixed at construction; getSite returns that same reference.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.location.SiteOfSale;

public class PutCustomSiteOfSaleRequest {
    private final SiteOfSale m_site;

    public PutCustomSiteOfSaleRequest(SiteOfSale site) {
        m_site = site;
    }

    public SiteOfSale getSite() {
        return m_site;
    }
}
