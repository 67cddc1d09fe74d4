/*
 * Wraps a group list that setGroups can replace after construction; getGroups returns whichever
 * list was stored last, without copying it.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetGroupsForCustomerReply
{
    private List m_listGroups;
    
    public GetGroupsForCustomerReply(List groups)
    {
        m_listGroups = groups;
    }

    public List getGroups()
    {
        return m_listGroups;
    }

    public void setGroups(List list)
    {
        m_listGroups = list;
    }
}
