/*
 * Immutable pair of a customer id and the team id to follow, both set in the constructor and
 * returned unchanged by the getters.
 */
package com.elbebex.datamodel.payments.web.request;

public class FollowTeamRequest
{
	public FollowTeamRequest(String sCustomerId, String sTeamId)
	{
		m_sCustomerId = sCustomerId;
		m_sTeamId = sTeamId;

	}//FollowTeamRequest

	public String getCustomerId()
	{
		return m_sCustomerId;

	}//getCustomerId

	public String getTeamId()
	{
		return m_sTeamId;

	}//getTeamId

	private final String m_sCustomerId;
	private final String m_sTeamId;
}
