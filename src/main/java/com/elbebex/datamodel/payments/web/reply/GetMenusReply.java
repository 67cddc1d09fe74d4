/*
 * Carries a menu list and an active menu id, both fixed at construction; nothing checks that the
 * id names a menu in the list.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetMenusReply
{
    private final List   m_listMenus;
    private final String m_sActiveMenuId;
    
    public GetMenusReply(List menus, String sActiveMenuId)
    {
        m_listMenus     = menus;
        m_sActiveMenuId = sActiveMenuId;
    }

    public String getActiveMenuId()
    {
        return m_sActiveMenuId;
    }
    
    public List getMenus()
    {
        return m_listMenus;
    }
}
