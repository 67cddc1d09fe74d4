/*
 * Immutable reply to a refund search, holding a raw list of orders and a separate raw list of
 * payments, both stored and returned by reference. Nothing here links the two lists by index or
 * size.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class SearchOrdersForRefundReply {

    //
    // Private Member Variables
    //
    private final List m_listOrders;
    private final List m_listPayments;


    //
    // Construction
    //
    public SearchOrdersForRefundReply(
            final List listOrders,
            final List listPayments) {

        m_listOrders = listOrders;
        m_listPayments = listPayments;
    }


    //
    // Public Methods
    //
    public List getOrders() {
        return m_listOrders;
    }

    public List getPayments() {
        return m_listPayments;
    }
}
