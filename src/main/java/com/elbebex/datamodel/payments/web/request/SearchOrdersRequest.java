/*
 * Holds a site id and a search string, both fixed at construction. The string is kept exactly as
 * given, with no trimming or case change.
 */
package com.elbebex.datamodel.payments.web.request;

public class SearchOrdersRequest {
    private final String m_sSiteId;
    private final String m_sSearchString;

    public SearchOrdersRequest(String sSiteId, String sSearchString) {
        m_sSiteId = sSiteId;
        m_sSearchString = sSearchString;
    }

    public String getSearchString() {
        return m_sSearchString;
    }

    public String getSiteId() {
        return m_sSiteId;
    }
}
