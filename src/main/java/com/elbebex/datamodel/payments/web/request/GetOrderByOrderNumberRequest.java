/*
 * Holds an order number as a primitive long. Unlike the other requests here, the field is not
 * final, so setOrderNumber can replace the value after construction.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetOrderByOrderNumberRequest
{
    private long m_lOrderNumber;

    public GetOrderByOrderNumberRequest(long lOrderNumber)
    {
        m_lOrderNumber = lOrderNumber;
    }

    public long getOrderNumber()
    {
        return m_lOrderNumber;
    }

    public void setOrderNumber(long lOrderNumber)
    {
        m_lOrderNumber = lOrderNumber;
    }
}
