/*
 * Records whether a customer is going with a group, along with a reason text. All four fields are
 * final.
 */
package com.elbebex.datamodel.payments.web.request;

public class PutGoingWithGroupRequest {
    private final String m_sCustomerId;
    private final String m_sGroupId;
    private final boolean m_bGoing;
    /**
     * Nothing ties this field to the flag. The constructor stores the reason whether m_bGoing is
     * true or false, so a reason can be present alongside true.
     */
    private final String m_sNotGoingReason;

    public PutGoingWithGroupRequest(String customerId, String groupId, boolean bGoing, String sNotGoingReason) {
        m_sCustomerId = customerId;
        m_sGroupId = groupId;
        m_bGoing = bGoing;
        m_sNotGoingReason = sNotGoingReason;
    }

    public String getCustomerId() {
        return m_sCustomerId;
    }

    public String getGroupId() {
        return m_sGroupId;
    }

    public String getNotGoingReason() {
        return m_sNotGoingReason;
    }

    public boolean isGoing() {
        return m_bGoing;
    }
}
