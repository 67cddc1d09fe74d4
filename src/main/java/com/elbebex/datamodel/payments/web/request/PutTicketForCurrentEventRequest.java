/*
 * Carries three string ids: customer, site and location. The constructor takes them in that order
 * and each getter returns its field as passed. Since all three are plain strings, swapped
 * arguments are not detected here.
 */
package com.elbebex.datamodel.payments.web.request;

public class PutTicketForCurrentEventRequest {
    private final String m_sCustomerId;
    private final String m_sSiteId;
    private final String m_sLocationId;

    public PutTicketForCurrentEventRequest(String customerId, String siteId,
        String locationId) {
        m_sCustomerId = customerId;
        m_sSiteId = siteId;
        m_sLocationId = locationId;
    }

    public String getCustomerId() {
        return m_sCustomerId;
    }

    public String getLocationId() {
        return m_sLocationId;
    }

    public String getSiteId() {
        return m_sSiteId;
    }
}
