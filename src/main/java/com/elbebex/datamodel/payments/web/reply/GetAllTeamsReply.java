/*
 * Immutable wrapper holding the team list as passed in, without copying it.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetAllTeamsReply 
{	
	private final List m_listTeams;
	
	public GetAllTeamsReply(List listTeams) 
	{
		m_listTeams = listTeams;
	}
	
	public List getTeams()
	{
		return m_listTeams;
	}
}
