/*
 * Holds one PayPal access token together with the organization and customer it belongs to, its
 * refresh token, scope, type and environment, as plain getters and setters with no checks.
 * PaypalAccessTokenBson builds it from a BSON document and writes it back, and expiration is kept
 * as an absolute Date rather than a duration.
 */
package com.elbebex.datamodel.payments.paypal;

import java.util.Date;

public class PaypalAccessToken {
    /**
     * Which PayPal environment issued the token.
     */
    private PaypalEnvironment m_paypalEnvironment;
    private String m_sOrganizationId;
    private String m_sCustomerId;
    private String m_sAccessToken;
    /**
     * Absolute instant the token stops working, or null if never set; the BSON reader derives it
     * from expires_in seconds when that value is nonzero.
     */
    private Date m_dtExpiration;
    private String m_sRefreshToken;
    private String m_sScope;
    private String m_sTokenType;

    public String getAccessToken() {
        return m_sAccessToken;
    }

    public String getCustomerId() {
        return m_sCustomerId;
    }

    public Date getExpiration() {
        return m_dtExpiration;
    }

    public String getOrganizationId() {
        return m_sOrganizationId;
    }

    public PaypalEnvironment getPaypalEnvironment() {
        return m_paypalEnvironment;
    }

    public String getRefreshToken() {
        return m_sRefreshToken;
    }

    public String getScope() {
        return m_sScope;
    }

    public String getTokenType() {
        return m_sTokenType;
    }

    public void setAccessToken(String m_sAccessToken) {
        this.m_sAccessToken = m_sAccessToken;
    }

    public void setCustomerId(String m_sCustomerId) {
        this.m_sCustomerId = m_sCustomerId;
    }

    public void setExpiration(Date m_dtExpiration) {
        this.m_dtExpiration = m_dtExpiration;
    }

    public void setOrganizationId(String m_sOrganizationId) {
        this.m_sOrganizationId = m_sOrganizationId;
    }

    public void setPaypalEnvironment(PaypalEnvironment m_paypalEnvironment) {
        this.m_paypalEnvironment = m_paypalEnvironment;
    }

    public void setRefreshToken(String m_sRefreshToken) {
        this.m_sRefreshToken = m_sRefreshToken;
    }

    public void setScope(String m_sScope) {
        this.m_sScope = m_sScope;
    }

    public void setTokenType(String m_sTokenType) {
        this.m_sTokenType = m_sTokenType;
    }
}
