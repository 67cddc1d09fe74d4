/*
 * Pairs a group object with the id of the customer making the change. Both are final, returned
 * unchanged by the getters, and not checked.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.group.Group;

public class PutGroupRequest {
    private final Group m_group;
    private final String m_sModifierCustomerId;

    public PutGroupRequest(Group group, String modifierCustomerId) {
        m_group = group;
        m_sModifierCustomerId = modifierCustomerId;
    }

    public Group getGroup() {
        return m_group;
    }

    public String getModifierCustomerId() {
        return m_sModifierCustomerId;
    }
}
