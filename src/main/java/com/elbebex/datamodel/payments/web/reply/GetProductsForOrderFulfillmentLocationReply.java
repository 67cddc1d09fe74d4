/*
 * Carries a raw product list set once in the constructor; getProducts returns that same list
 * reference without copying it.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetProductsForOrderFulfillmentLocationReply
{
    private final List m_listProducts;
    
    public GetProductsForOrderFulfillmentLocationReply(List products)
    {
        m_listProducts = products;
    }

    public List getProducts()
    {
        return m_listProducts;
    }
}
