/*
 * Runnable that hands the order-activity reply to the parent's listener. A non-null reply goes to
 * onExistingOrderActivityLoaded, and null is treated as failure through
 * onGetExistingOrderActivityFailed. Here _listener must be non-null.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.GetExistingOrderActivityReply;

 class LanternServiceProxy$32$1
    implements Runnable
{   final LanternServiceProxy$32 parent;

    LanternServiceProxy$32$1(LanternServiceProxy$32 outer, GetExistingOrderActivityReply getexistingorderactivityreply)
    {
        parent = outer;
        rep = getexistingorderactivityreply;
    }

    public void run()
    {
        if(rep != null)
            parent._listener.onExistingOrderActivityLoaded(rep);
        else
            parent._listener.onGetExistingOrderActivityFailed();
    }

    final GetExistingOrderActivityReply rep;
}
