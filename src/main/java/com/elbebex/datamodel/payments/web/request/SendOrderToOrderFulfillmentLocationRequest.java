/*
 * Shaped like the device variant, but the target is a string Ofl id instead of an int Bluetooth
 * id. Order id, Ofl id and RSSI are all final.
 */
package com.elbebex.datamodel.payments.web.request;

public class SendOrderToOrderFulfillmentLocationRequest {
    private final String m_sOrderId;
    /**
     * Held as a string, so unlike the int RSSI it can be null.
     */
    private final String m_sOflId;
    private final int m_iRSSI;

    public SendOrderToOrderFulfillmentLocationRequest(String orderId,
        String sOflId, int iRSSI) {
        m_sOrderId = orderId;
        m_sOflId = sOflId;
        m_iRSSI = iRSSI;
    }

    public String getOflId() {
        return m_sOflId;
    }

    public String getOrderId() {
        return m_sOrderId;
    }

    public int getRSSI() {
        return m_iRSSI;
    }
}
