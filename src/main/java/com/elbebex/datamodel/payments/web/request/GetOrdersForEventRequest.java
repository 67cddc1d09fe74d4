/*
 * Carries an event ID together with two ints, first and count, all fixed at construction. The
 * constructor takes them in event, first, count order, and each getter returns its value as given.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetOrdersForEventRequest
{
    private final String m_sEventId;
    private final int m_iFirst;
    private final int m_iCount;

    public GetOrdersForEventRequest(String sEventId, int iFirst, int iCount)
    {
        m_sEventId = sEventId;
        m_iFirst = iFirst;
        m_iCount = iCount;
    }

    public int getCount()
    {
        return m_iCount;
    }

    public String getEventId()
    {
        return m_sEventId;
    }

    public int getFirst()
    {
        return m_iFirst;
    }
}
