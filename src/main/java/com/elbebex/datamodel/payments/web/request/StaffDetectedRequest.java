/*
 * Ties together three string ids for customer, site and staff, taken by the constructor in that
 * order. All are final, and none is checked for null.
 */
package com.elbebex.datamodel.payments.web.request;

public class StaffDetectedRequest {
    private final String m_sCustomerId;
    private final String m_sSiteId;
    private final String m_sStaffId;

    public StaffDetectedRequest(String customerId, String siteId,
        String staffId) {
        m_sCustomerId = customerId;
        m_sSiteId = siteId;
        m_sStaffId = staffId;
    }

    public String getCustomerId() {
        return m_sCustomerId;
    }

    public String getSiteId() {
        return m_sSiteId;
    }

    public String getStaffId() {
        return m_sStaffId;
    }
}
