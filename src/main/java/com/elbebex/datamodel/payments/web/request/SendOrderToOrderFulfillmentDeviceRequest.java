/*
 * Carries an order id plus two ints, a Bluetooth id and an RSSI reading. All are final and set
 * once in the constructor.
 */
package com.elbebex.datamodel.payments.web.request;

public class SendOrderToOrderFulfillmentDeviceRequest {
    private final String m_sOrderId;
    private final int m_iBluetoothId;
    /**
     * As a primitive int this cannot be null, and any value passed, negative included, is kept as
     * is.
     */
    private final int m_iRSSI;

    public SendOrderToOrderFulfillmentDeviceRequest(String orderId,
        int iBluetoothId, int iRSSI) {
        m_sOrderId = orderId;
        m_iBluetoothId = iBluetoothId;
        m_iRSSI = iRSSI;
    }

    public int getBluetoothId() {
        return m_iBluetoothId;
    }

    public String getOrderId() {
        return m_sOrderId;
    }

    public int getRSSI() {
        return m_iRSSI;
    }
}
