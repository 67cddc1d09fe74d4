/*
 * Wraps an untyped order list set once in the constructor and returned as is.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetOrdersReply
{
    private List m_listOrders;
    
    public GetOrdersReply(List orders)
    {
        m_listOrders = orders;
    }

    public List getOrders()
    {
        return m_listOrders;
    }
}
