/*
 * Pairs a customer id with a group id. Both are final, set once in the constructor, and returned
 * unchanged.
 */
package com.elbebex.datamodel.payments.web.request;

public class ViewGroupRequest {
    private final String m_sCustomerId;
    private final String m_sGroupId;

    public ViewGroupRequest(String customerId, String groupId) {
        m_sCustomerId = customerId;
        m_sGroupId = groupId;
    }

    public String getCustomerId() {
        return m_sCustomerId;
    }

    public String getGroupId() {
        return m_sGroupId;
    }
}
