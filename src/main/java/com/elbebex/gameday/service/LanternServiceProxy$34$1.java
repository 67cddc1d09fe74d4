/*
 * Runnable that delivers the order history to the listener. A null list signals failure and calls
 * onGetOrdersFailed, while an empty list still counts as loaded.
 */
package com.elbebex.gameday.service;

import java.util.List;

 class LanternServiceProxy$34$1
    implements Runnable
{   final LanternServiceProxy$34 parent;

    LanternServiceProxy$34$1(LanternServiceProxy$34 outer, List list)
    {
        parent = outer;
        listOrders = list;
    }

    public void run()
    {
        if(listOrders != null)
            parent._listener.onOrdersLoaded(listOrders);
        else
            parent._listener.onGetOrdersFailed();
    }

    final List listOrders;
}
