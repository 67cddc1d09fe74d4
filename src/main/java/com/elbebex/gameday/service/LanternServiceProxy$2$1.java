/*
 * Runnable that delivers a finished ServiceResponse to the parent's handler. With a null handler
 * there is no listener, so the response is dropped.
 */
package com.elbebex.gameday.service;

import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$2$1
    implements Runnable
{   final LanternServiceProxy$2 parent;

    LanternServiceProxy$2$1(LanternServiceProxy$2 outer, ServiceResponse serviceresponse)
    {
        parent = outer;
        response = serviceresponse;
    }

    public void run()
    {
        if(parent._handler != null)
            parent._handler.handleResponse(response);
    }

    final ServiceResponse response;
}
