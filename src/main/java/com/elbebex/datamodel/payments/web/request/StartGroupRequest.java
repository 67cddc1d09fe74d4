/*
 * Same shape as the put-group request: a group object and the modifier customer id, both final and
 * returned unchanged by the getters.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.group.Group;

public class StartGroupRequest {
    private final Group m_group;
    private final String m_sModifierCustomerId;

    public StartGroupRequest(Group group, String modifierCustomerId) {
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
