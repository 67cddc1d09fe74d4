/*
 * Asks the payments service for the current customer's ticket to the event at the current site,
 * packaged as a Callable so a caller can run it on an executor and collect the reply.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.reply.GetTicketForCurrentEventReply;
import com.elbebex.datamodel.payments.web.request.GetTicketForCurrentEventRequest;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

import java.util.concurrent.Callable;

class TicketForCurrentEventCall implements Callable<GetTicketForCurrentEventReply>
{
    final LanternService service;

    TicketForCurrentEventCall( LanternService s )
    {
        service = s;
    }

    public GetTicketForCurrentEventReply call()
    {
        ServiceResponse<GetTicketForCurrentEventReply> response = PaymentsServiceProxy.getTicketForCurrentEvent( new GetTicketForCurrentEventRequest( service.internalGetCustomerId(), service.m_site.getId() ) );
        // The payload is returned as is, with no success check.
        return response.getPayload();
    }
}
