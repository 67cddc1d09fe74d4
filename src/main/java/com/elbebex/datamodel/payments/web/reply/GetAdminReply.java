/*
 * Immutable wrapper that returns a single Admin exactly as passed to the constructor.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.admin.Admin;

public class GetAdminReply 
{	
	private final Admin m_admin;
	
	public GetAdminReply(Admin admin)
	{
		m_admin = admin;
	}
	
	public Admin getAdmin()
	{
		return m_admin;
	}
}
