/*
 * Wraps the id of one order to void, fixed at construction.
 */
package com.elbebex.datamodel.payments.web.request;

public class VoidOrderRequest {
    private final String m_sOrderId;

    public VoidOrderRequest(String orderId) {
        m_sOrderId = orderId;
    }

    public String getOrderId() {
        return m_sOrderId;
    }
}
