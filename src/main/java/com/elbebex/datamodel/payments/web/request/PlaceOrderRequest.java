/*
 * Bundles an order with a device. Both references are final, set in the constructor, and returned
 * unchanged by the getters.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.payments.Order;

public class PlaceOrderRequest {
    private final Order m_order;
    private final Device m_device;

    public PlaceOrderRequest(Order order, Device device) {
        m_order = order;
        m_device = device;
    }

    public Device getDevice() {
        return m_device;
    }

    public Order getOrder() {
        return m_order;
    }
}
