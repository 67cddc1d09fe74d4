/*
 * Names an order and an order fulfillment device id, with an optional customer-arrived time. All
 * three are final.
 */
package com.elbebex.datamodel.payments.web.request;

import java.util.Date;

public class StartOrderPreparationRequest {
    private final String m_sOrderId;
    private final String m_sOrderFulfillmentDeviceId;
    private final Date m_dtCustomerArrived;

    /**
     * Delegates to the three-argument constructor with null, so getCustomerArrivedTime returns
     * null for requests built this way.
     */
    public StartOrderPreparationRequest(String orderId, String orderFulfillmentDeviceId) {
        this(orderId, orderFulfillmentDeviceId, null);
    }

    public StartOrderPreparationRequest(String orderId, String orderFulfillmentDeviceId, Date customerArrivedTime) {
        m_sOrderId = orderId;
        m_sOrderFulfillmentDeviceId = orderFulfillmentDeviceId;
        m_dtCustomerArrived = customerArrivedTime;
    }

    /**
     * Returns null whenever the two-argument constructor was used or null was passed, so readers
     * must handle that case.
     */
    public Date getCustomerArrivedTime() {
        return m_dtCustomerArrived;
    }

    public String getOrderFulfillmentDeviceId() {
        return m_sOrderFulfillmentDeviceId;
    }

    public String getOrderId() {
        return m_sOrderId;
    }
}
