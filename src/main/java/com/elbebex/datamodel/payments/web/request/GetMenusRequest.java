/*
 * Names an owner ID together with a MenuAssignmentType, both fixed at construction. The owner ID
 * comes first here, the reverse of the type-then-owner order used by GetImageRequest.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.menu.MenuAssignmentType;

public class GetMenusRequest
{
    private final String m_sOwnerId;
    private final MenuAssignmentType m_type;

    public GetMenusRequest(String sOwnerId, MenuAssignmentType type)
    {
        m_sOwnerId = sOwnerId;
        m_type = type;
    }

    public String getOwnerId()
    {
        return m_sOwnerId;
    }

    public MenuAssignmentType getType()
    {
        return m_type;
    }
}
