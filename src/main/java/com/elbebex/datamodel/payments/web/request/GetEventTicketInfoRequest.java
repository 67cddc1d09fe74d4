/*
 * Wraps a single event ID, set once in the constructor and read back through getEventId.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetEventTicketInfoRequest
{
    private final String m_sEventId;

    public GetEventTicketInfoRequest(String sEventId)
    {
        m_sEventId = sEventId;
    }

    public String getEventId()
    {
        return m_sEventId;
    }
}
