/*
 * Carries one EventTicketInfo fixed at construction; getEventTicketInfo returns exactly the
 * reference passed in, null included.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.ticket.EventTicketInfo;

public class GetEventTicketInfoReply
{
    private final EventTicketInfo m_eventTicketInfo;

    public GetEventTicketInfoReply(EventTicketInfo eventTicketInfo)
    {
        m_eventTicketInfo = eventTicketInfo;
    }
    
    public EventTicketInfo getEventTicketInfo()
    {
        return m_eventTicketInfo;
    }
}
