/*
 * Wraps one site of sale, assigned once at construction and returned unchanged by getSite.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.location.SiteOfSale;

public class PutSiteOfSaleRequest {
    private final SiteOfSale m_site;

    public PutSiteOfSaleRequest(SiteOfSale site) {
        m_site = site;
    }

    public SiteOfSale getSite() {
        return m_site;
    }
}
