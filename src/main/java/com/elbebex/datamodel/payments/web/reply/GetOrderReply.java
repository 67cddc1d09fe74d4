/*
 * Pairs an order with a customer, both final and unvalidated. getOrder and getCustomer return them
 * unchanged, and nothing checks that the customer belongs to the order.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.customer.Customer;

public class GetOrderReply
{
    private final Order    m_order;
    private final Customer m_customer;
    
    public GetOrderReply(Order order, Customer customer)
    {
        m_order    = order;
        m_customer = customer;
    }

    public Customer getCustomer()
    {
        return m_customer;
    }
    
    public Order getOrder()
    {
        return m_order;
    }
}
