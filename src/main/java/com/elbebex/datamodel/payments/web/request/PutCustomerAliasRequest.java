/*
 * Wraps one customer alias, set once in the constructor and returned as is by getAlias.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.customer.CustomerAlias;

public class PutCustomerAliasRequest {
    private final CustomerAlias m_alias;

    public PutCustomerAliasRequest(CustomerAlias alias) {
        m_alias = alias;
    }

    public CustomerAlias getAlias() {
        return m_alias;
    }
}
