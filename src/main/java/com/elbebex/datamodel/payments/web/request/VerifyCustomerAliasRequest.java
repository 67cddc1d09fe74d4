/*
 * Bundles a customer id, a verify code and an alias type. All are final, set in the constructor,
 * and returned by the getters exactly as passed.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.customer.CustomerAlias.CustomerAliasType;

public class VerifyCustomerAliasRequest {
    private final String m_sCustomerId;
    private final String m_sVerifyCode;
    /**
     * The alias type is carried rather than an alias object, so the request only says which kind
     * of alias the code is for.
     */
    private final CustomerAliasType m_aliasType;

    public VerifyCustomerAliasRequest(String customerId, String sVerifyCode,
        CustomerAliasType aliasType) {
        m_sCustomerId = customerId;
        m_sVerifyCode = sVerifyCode;
        m_aliasType = aliasType;
    }

    public CustomerAliasType getAliasType() {
        return m_aliasType;
    }

    public String getCustomerId() {
        return m_sCustomerId;
    }

    public String getVerifyCode() {
        return m_sVerifyCode;
    }
}
