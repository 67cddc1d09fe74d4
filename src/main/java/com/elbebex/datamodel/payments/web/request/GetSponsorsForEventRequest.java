/*
 * Carries a single event ID, set in the constructor and read back through getEventId.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetSponsorsForEventRequest
{
    private final String m_sEventId;

    public GetSponsorsForEventRequest(String sEventId)
    {
        m_sEventId = sEventId;
    }

    public String getEventId()
    {
        return m_sEventId;
    }
}
