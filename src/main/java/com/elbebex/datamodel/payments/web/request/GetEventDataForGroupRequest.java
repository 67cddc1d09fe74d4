/*
 * Immutable pair of a group id and a customer id; unlike EnableNotificationsForGroupRequest, the
 * constructor takes the group id first, and both are plain strings.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetEventDataForGroupRequest
{
	public GetEventDataForGroupRequest(String sGroupId, String sCustomerId)
	{
		m_sGroupId = sGroupId;
		m_sCustomerId = sCustomerId;

	}//GetEventDataForGroupRequest

	public String getCustomerId()
	{
		return m_sCustomerId;
	
	}//getCustomerId

	public String getGroupId()
	{
		return m_sGroupId;
	
	}//getGroupId

	private final String m_sGroupId;
	private final String m_sCustomerId;
}
