/*
 * Immutable request naming a menu, the owner it is assigned to, the MenuAssignmentType for that
 * owner and the admin id making the change; all four values are fixed at construction and exposed
 * only through getters.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.menu.MenuAssignmentType;

public class AssignMenuRequest
{
	public AssignMenuRequest(String sMenuId, String sOwnerId, MenuAssignmentType type, String sAdminId)
	{
		m_sMenuId = sMenuId;
		m_sOwnerId = sOwnerId;
		m_type = type;
		m_sAdminId = sAdminId;

	}//AssignMenuRequest

	public String getAdminId()
	{
		return m_sAdminId;
	
	}//getAdminId

	public String getMenuId()
	{
		return m_sMenuId;
	
	}//getMenuId

	public String getOwnerId()
	{
		return m_sOwnerId;
	
	}//getOwnerId

	public MenuAssignmentType getType()
	{
		return m_type;
	
	}//getType

	private final String m_sMenuId;
	private final String m_sOwnerId;
	private final MenuAssignmentType m_type;
	private final String m_sAdminId;
}
