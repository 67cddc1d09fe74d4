/*
 * Holds the PayPal API credentials and merchant details of one organization, along with two
 * separate environment settings: a ChargeEnvironment and a PaypalEnvironment. Each seven-argument
 * constructor sets only one of the two environments and leaves the other null, so callers use the
 * matching setter to fill in the other when it is needed. getChargeUrl picks the API base URL from
 * the PayPal environment, and equals compares all eight fields while hashCode uses only the
 * organization and client ids.
 */
package com.elbebex.datamodel.payments.paypal;

import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.util.NullSafeUtils;

import java.util.Objects;

public class PaypalCredentials {
    private String m_sOrgId;
    private ChargeEnvironment m_chargeEnvironment;
    private PaypalEnvironment m_paypalEnvironment;
    private String m_sClientId;
    private String m_sClientSecret;
    private String m_sMerchantName;
    private String m_sPrivacyPolicyUrl;
    private String m_sUserAgreementUrl;

    /**
     * Leaves every field null; PaypalCredentialsBson.populateDetails fills it through the setters.
     */
    public PaypalCredentials() {}

    /**
     * Sets the charge environment only; m_paypalEnvironment stays null, so getChargeUrl must not
     * be called until setPaypalEnvironment has given it a value.
     */
    public PaypalCredentials(String l_sOrgId, ChargeEnvironment l_chargeEnvironment, String l_sClientId, String l_sClientSecret, String l_sMerchantName, String l_sPrivacyPolicyUrl, String l_sUserAgreementUrl) {
        m_sOrgId = l_sOrgId;
        m_chargeEnvironment = l_chargeEnvironment;
        m_sClientId = l_sClientId;
        m_sClientSecret = l_sClientSecret;
        m_sMerchantName = l_sMerchantName;
        m_sPrivacyPolicyUrl = l_sPrivacyPolicyUrl;
        m_sUserAgreementUrl = l_sUserAgreementUrl;
    }

    /**
     * Sets the PayPal environment only; m_chargeEnvironment stays null.
     */
    public PaypalCredentials(String l_sOrgId, PaypalEnvironment l_paypalEnvironment, String l_sClientId, String l_sClientSecret, String l_sMerchantName, String l_sPrivacyPolicyUrl, String l_sUserAgreementUrl) {
        m_sOrgId = l_sOrgId;
        m_paypalEnvironment = l_paypalEnvironment;
        m_sClientId = l_sClientId;
        m_sClientSecret = l_sClientSecret;
        m_sMerchantName = l_sMerchantName;
        m_sPrivacyPolicyUrl = l_sPrivacyPolicyUrl;
        m_sUserAgreementUrl = l_sUserAgreementUrl;
    }

    @Override
    public boolean equals(Object l_other) {
        boolean l_bResult = false;

        if (l_other instanceof PaypalCredentials) {
            PaypalCredentials l_paypalOther = (PaypalCredentials) l_other;

            // Strings go through NullSafeUtils.isEqual and enums through ==, which is enough
            // because each enum constant is a single instance; two null environments compare equal
            // under ==.
            l_bResult =
                NullSafeUtils.isEqual(m_sOrgId, l_paypalOther.m_sOrgId) &&
                (m_chargeEnvironment == l_paypalOther.m_chargeEnvironment) &&
                (m_paypalEnvironment == l_paypalOther.m_paypalEnvironment) &&
                NullSafeUtils.isEqual(m_sClientId, l_paypalOther.m_sClientId) &&
                NullSafeUtils.isEqual(m_sClientSecret, l_paypalOther.m_sClientSecret) &&
                NullSafeUtils.isEqual(m_sMerchantName, l_paypalOther.m_sMerchantName) &&
                NullSafeUtils.isEqual(m_sPrivacyPolicyUrl, l_paypalOther.m_sPrivacyPolicyUrl) &&
                NullSafeUtils.isEqual(m_sUserAgreementUrl, l_paypalOther.m_sUserAgreementUrl);
        }

        return l_bResult;
    }

    @Override
    public int hashCode() {
        // Hashes only the org id and client id; objects equal under equals share both, so equal
        // objects still get equal hashes even though the other fields are ignored here.
        return Objects.hash(m_sOrgId, m_sClientId);
    }

    public ChargeEnvironment getChargeEnvironment() {
        return m_chargeEnvironment;
    }

    public String getClientId() {
        return m_sClientId;
    }

    public String getChargeUrl() {
        final String URL_PAYPAL_PRODUCTION = "https://api.paypal.com";
        final String URL_PAYPAL_SANDBOX = "https://api.sandbox.paypal.com";

        // Returned unchanged for any constant that has no case below.
        String l_sResult = "";

        // Switching on a null enum throws NullPointerException, so m_paypalEnvironment must be set
        // first. SANDBOX yields the sandbox host and PRODUCTION the live host.
        switch (m_paypalEnvironment) {
            case PRODUCTION:
                l_sResult = URL_PAYPAL_PRODUCTION;
                break;
            case SANDBOX:
                l_sResult = URL_PAYPAL_SANDBOX;
                break;
        }

        return l_sResult;
    }

    public String getClientSecret() {
        return m_sClientSecret;
    }

    public String getMerchantName() {
        return m_sMerchantName;
    }

    public String getOrgId() {
        return m_sOrgId;
    }

    public PaypalEnvironment getPaypalEnvironment() {
        return m_paypalEnvironment;
    }

    public String getPrivacyPolicyUrl() {
        return m_sPrivacyPolicyUrl;
    }

    public String getUserAgreementUrl() {
        return m_sUserAgreementUrl;
    }

    public void setChargeEnvironment(ChargeEnvironment l_chargeEnvironment) {
        m_chargeEnvironment = l_chargeEnvironment;
    }

    public void setClientId(String l_sClientId) {
        m_sClientId = l_sClientId;
    }

    public void setClientSecret(String l_sClientSecret) {
        m_sClientSecret = l_sClientSecret;
    }

    public void setMerchantName(String l_sMerchantName) {
        m_sMerchantName = l_sMerchantName;
    }

    public void setOrgId(String l_sOrgId) {
        m_sOrgId = l_sOrgId;
    }

    public void setPaypalEnvironment(PaypalEnvironment l_paypalEnvironment) {
        m_paypalEnvironment = l_paypalEnvironment;
    }

    public void setPrivacyPolicyUrl(String l_sPrivacyPolicyUrl) {
        m_sPrivacyPolicyUrl = l_sPrivacyPolicyUrl;
    }

    public void setUserAgreementUrl(String l_sUserAgreementUrl) {
        m_sUserAgreementUrl = l_sUserAgreementUrl;
    }
}
