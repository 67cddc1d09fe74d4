/*
 * Gathers an order ID, an OrderLabelLayout and an inverted flag, all fixed at construction in that
 * order.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.layout.OrderLabelLayout;

public class GetOrderLabelRequest
{
    private final String m_sOrderId;
    private final OrderLabelLayout m_layout;
    private final boolean m_bInverted;

    public GetOrderLabelRequest(String sOrderId, OrderLabelLayout layout, boolean bInverted)
    {
        m_sOrderId = sOrderId;
        m_layout = layout;
        m_bInverted = bInverted;
    }

    public OrderLabelLayout getLayout()
    {
        return m_layout;
    }

    public String getOrderId()
    {
        return m_sOrderId;
    }

    /**
     * Follows the is prefix for a boolean getter and reports the flag exactly as passed in
     * bInverted.
     */
    public boolean isInverted()
    {
        return m_bInverted;
    }
}
