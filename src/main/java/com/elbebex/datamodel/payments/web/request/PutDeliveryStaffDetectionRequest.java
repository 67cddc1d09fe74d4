/*
 * Links an order id with a delivery staff id and a long offset. All three are final and set once
 * in the constructor.
 */
package com.elbebex.datamodel.payments.web.request;

public class PutDeliveryStaffDetectionRequest {
    private final String m_sOrderId;
    private final String m_sDeliveryStaffId;
    /**
     * As a primitive this cannot be null, and any value the caller passes, zero or negative
     * included, is kept unchecked.
     */
    private final long m_lOffset;

    public PutDeliveryStaffDetectionRequest(String orderId, String deliveryStaffId,
        long lOffset) {
        m_sOrderId = orderId;
        m_sDeliveryStaffId = deliveryStaffId;
        m_lOffset = lOffset;
    }

    public String getDeliveryStaffId() {
        return m_sDeliveryStaffId;
    }

    public long getOffset() {
        return m_lOffset;
    }

    public String getOrderId() {
        return m_sOrderId;
    }
}
