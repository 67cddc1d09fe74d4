/*
 * Holds an untyped event list fixed at construction and returns the same list reference from
 * getEvents.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetEventsReply
{
    private final List m_listEvents;
    
    public GetEventsReply(List events)
    {
        m_listEvents = events;
    }

    public List getEvents()
    {
        return m_listEvents;
    }
}
