/*
 * Holds one event ID, fixed at construction and returned unchanged by getEventId.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetEventWeatherRequest
{
    private final String m_sEventId;

    public GetEventWeatherRequest(String sEventId)
    {
        m_sEventId = sEventId;
    }

    public String getEventId()
    {
        return m_sEventId;
    }
}
