/*
 * Bundles a site ID with a start Date and an end Date for a time window. The constructor takes
 * them in site, start, end order, and each getter returns its value as given.
 */
package com.elbebex.datamodel.payments.web.request;

import java.util.Date;

public class GetEventsForSiteRequest
{
    private final String m_sSiteId;
    private final Date m_dtStart;
    private final Date m_dtEnd;

    public GetEventsForSiteRequest(String sSiteId, Date dtStart, Date dtEnd)
    {
        m_sSiteId = sSiteId;
        m_dtStart = dtStart;
        m_dtEnd = dtEnd;
    }

    public Date getEndTime()
    {
        return m_dtEnd;
    }

    public String getSiteId()
    {
        return m_sSiteId;
    }

    public Date getStartTime()
    {
        return m_dtStart;
    }
}
