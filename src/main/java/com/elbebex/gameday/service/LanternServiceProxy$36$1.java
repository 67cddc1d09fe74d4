/*
 * Runnable that turns a ServiceResponse for event orders into a listener call. A successful
 * response goes to onOrdersLoaded with the reply's orders; anything else goes to
 * onGetOrdersFailed.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.GetOrdersReply;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$36$1
    implements Runnable
{   final LanternServiceProxy$36 parent;

    LanternServiceProxy$36$1(LanternServiceProxy$36 outer, ServiceResponse serviceresponse)
    {
        parent = outer;
        rep = serviceresponse;
    }

    public void run()
    {
        if(rep.isSuccessful())
        {
            // The payload is cast to GetOrdersReply, so a successful response must carry that
            // type, and rep itself must not be null.
            GetOrdersReply getordersreply = (GetOrdersReply)rep.getPayload();
            parent._listener.onOrdersLoaded(getordersreply.getOrders());
        } else
        {
            parent._listener.onGetOrdersFailed();
        }
    }

    final ServiceResponse rep;
}
