/*
 * Wraps a single customer object, fixed at construction and returned as is by getCustomer.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.customer.Customer;

public class PutCustomerRequest {
    private final Customer m_customer;

    public PutCustomerRequest(Customer customer) {
        m_customer = customer;
    }

    public Customer getCustomer() {
        return m_customer;
    }
}
