/*
 * Immutable reply holding one customer id string, set at construction and returned by its getter
 * without checks or defaults.
 */
package com.elbebex.datamodel.payments.web.reply;

public class PutCustomerReply {

    //
    // Private Member Variables
    //
    private final String m_sCustomerId;


    //
    // Construction
    //
    public PutCustomerReply(final String sCustomerId) {
        m_sCustomerId = sCustomerId;
    }


    //
    // Public Methods
    //
    public String getCustomerId() {
        return m_sCustomerId;
    }
}
