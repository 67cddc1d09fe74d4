/*
 * Names a group, the customer changing it, and two raw lists of members to add and remove. All
 * four are final and stored as passed.
 */
package com.elbebex.datamodel.payments.web.request;

import java.util.List;

public class ModifyGroupMembersRequest {
    private final String m_sGroupId;
    private final String m_sModifierCustomerId;
    /**
     * Raw List types mean element types are not checked here. The getters return the same list
     * objects given to the constructor, so later changes to those lists show through the request.
     */
    private final List m_listMembersToAdd;
    private final List m_listMembersToRemove;

    public ModifyGroupMembersRequest(String groupId, String modifierCustomerId,
        List listMembersToAdd, List listMembersToRemove) {
        m_sGroupId = groupId;
        m_sModifierCustomerId = modifierCustomerId;
        m_listMembersToAdd = listMembersToAdd;
        m_listMembersToRemove = listMembersToRemove;
    }

    public String getGroupId() {
        return m_sGroupId;
    }

    public List getMembersToAdd() {
        return m_listMembersToAdd;
    }

    public List getMembersToRemove() {
        return m_listMembersToRemove;
    }

    public String getModifierCustomerId() {
        return m_sModifierCustomerId;
    }
}
