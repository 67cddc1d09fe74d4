/*
 * Names the order to refund and the admin asking for it. Both are final strings, stored and
 * returned without checks.
 */
package com.elbebex.datamodel.payments.web.request;

public class RefundPaymentRequest {
    private final String m_sOrderId;
    private final String m_sAdminId;

    public RefundPaymentRequest(String orderId, String adminId) {
        m_sOrderId = orderId;
        m_sAdminId = adminId;
    }

    public String getAdminId() {
        return m_sAdminId;
    }

    public String getOrderId() {
        return m_sOrderId;
    }
}
