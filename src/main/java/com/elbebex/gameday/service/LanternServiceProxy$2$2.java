/*
 * Runnable that reports a missing connection to the parent's handler as a ServiceResponse with
 * 500, null and the text "Timeout". It does nothing if there is no handler.
 */
package com.elbebex.gameday.service;

import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$2$2
    implements Runnable
{   final LanternServiceProxy$2 parent;

    LanternServiceProxy$2$2(LanternServiceProxy$2 outer)
    {
        parent = outer;
    }

    public void run()
    {
        if(parent._handler != null)
            parent._handler.handleResponse(new ServiceResponse(null, 500, "Timeout"));
    }
}
