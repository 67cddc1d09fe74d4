/*
 * Carries label bytes; the array is stored and returned as the same reference.
 */
package com.elbebex.datamodel.payments.web.reply;

public class GetOrderLabelReply
{
    private final byte[] m_data;

    public GetOrderLabelReply(byte[] data)
    {
        m_data = data;
    }
    
    public byte[] getData()
    {
        return m_data;
    }
}
