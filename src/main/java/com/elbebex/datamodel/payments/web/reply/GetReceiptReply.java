/*
 * Carries receipt HTML as a single string fixed at construction.
 */
package com.elbebex.datamodel.payments.web.reply;

public class GetReceiptReply
{
    private final String m_sHtml;
    
    public GetReceiptReply(String sHtml)
    {
        m_sHtml = sHtml;
    }

    public String getHtml()
    {
        return m_sHtml;
    }
}
