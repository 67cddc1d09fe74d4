/*
 * Immutable reply holding a raw list of found orders, stored and returned by reference with no
 * copy or null check.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class SearchOrdersReply {

    //
    // Private Member Variables
    //
    private final List m_listOrders;


    //
    // Construction
    //
    public SearchOrdersReply(final List listOrders) {
        m_listOrders = listOrders;
    }


    //
    // Public Methods
    //
    public List getOrders() {
        return m_listOrders;
    }
}
