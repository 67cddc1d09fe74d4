/*
 * Pairs a customer ID with a group ID, customer first in the constructor. Both are fixed at
 * construction and returned as given.
 */
package com.elbebex.datamodel.payments.web.request;

public class LeaveGroupRequest
{
    private final String m_sCustomerId;
    private final String m_sGroupId;

    public LeaveGroupRequest(String sCustomerId, String sGroupId)
    {
        m_sCustomerId = sCustomerId;
        m_sGroupId = sGroupId;
    }

    public String getCustomerId()
    {
        return m_sCustomerId;
    }

    public String getGroupId()
    {
        return m_sGroupId;
    }
}
