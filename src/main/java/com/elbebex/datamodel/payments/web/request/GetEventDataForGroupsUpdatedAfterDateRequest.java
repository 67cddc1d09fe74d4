/*
 * Carries a customer ID and a cutoff Date, both fixed at construction; getAfterTime hands back the
 * very Date object the constructor received.
 */
package com.elbebex.datamodel.payments.web.request;

import java.util.Date;

public class GetEventDataForGroupsUpdatedAfterDateRequest
{
    private final String m_sCustomerId;
    private final Date m_dtAfter;

    public GetEventDataForGroupsUpdatedAfterDateRequest(String sCustomerId, Date dtAfter)
    {
        m_sCustomerId = sCustomerId;
        m_dtAfter = dtAfter;
    }

    public Date getAfterTime()
    {
        return m_dtAfter;
    }

    public String getCustomerId()
    {
        return m_sCustomerId;
    }
}
