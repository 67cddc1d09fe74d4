/*
 * Holds a site id and password for a site login. Both are final strings, returned by the getters
 * exactly as passed to the constructor.
 */
package com.elbebex.datamodel.payments.web.request;

public class SiteLoginRequest {
    private final String m_sSiteId;
    private final String m_sPassword;

    public SiteLoginRequest(String sSiteId, String sPassword) {
        m_sSiteId = sSiteId;
        m_sPassword = sPassword;
    }

    public String getPassword() {
        return m_sPassword;
    }

    public String getSiteId() {
        return m_sSiteId;
    }
}
