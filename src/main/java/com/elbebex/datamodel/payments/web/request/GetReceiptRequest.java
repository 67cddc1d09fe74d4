/*
 * Wraps one order ID, fixed at construction and returned by getOrderId.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetReceiptRequest
{
    private final String m_sOrderId;

    public GetReceiptRequest(String sOrderId)
    {
        m_sOrderId = sOrderId;
    }

    public String getOrderId()
    {
        return m_sOrderId;
    }
}
