/*
 * Pairs a customer id with a site of sale. Both are final and stored without checks, so either may
 * be null if the caller passes null.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.location.SiteOfSale;

public class PutCustomerHomeSiteRequest {
    private final String m_sCustomerId;
    private final SiteOfSale m_site;

    public PutCustomerHomeSiteRequest(String customerId, SiteOfSale site) {
        m_sCustomerId = customerId;
        m_site = site;
    }

    public String getCustomerId() {
        return m_sCustomerId;
    }

    public SiteOfSale getSite() {
        return m_site;
    }
}
