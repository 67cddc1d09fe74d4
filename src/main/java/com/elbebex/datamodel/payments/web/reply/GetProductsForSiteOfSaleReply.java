/*
 * Holds a raw product list fixed at construction; getProducts returns the same reference.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetProductsForSiteOfSaleReply
{
    private final List m_listProducts;
    
    public GetProductsForSiteOfSaleReply(List products)
    {
        m_listProducts = products;
    }
        
    public List getProducts()
    {
        return m_listProducts;
    }
}
