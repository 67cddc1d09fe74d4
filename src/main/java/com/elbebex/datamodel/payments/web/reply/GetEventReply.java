/*
 * Wraps one Event that setEvent can replace after construction; getEvent returns whatever was
 * stored last, null included.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.Event;

public class GetEventReply
{
    private Event m_event;
    
    public GetEventReply(Event event)
    {
        m_event = event;
    }

    public Event getEvent()
    {
        return m_event;
    }

    public void setEvent(Event event)
    {
        m_event = event;
    }
}
