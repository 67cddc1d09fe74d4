/*
 * Immutable request holding a customer id, a group id and the enabled flag for that group's
 * notifications; the flag is a primitive and so never null, and every value is fixed at
 * construction.
 */
package com.elbebex.datamodel.payments.web.request;

public class EnableNotificationsForGroupRequest
{
	public EnableNotificationsForGroupRequest(String sCustomerId, String sGroupId, boolean bEnabled)
	{
		m_sCustomerId = sCustomerId;
		m_sGroupId = sGroupId;
		m_bEnabled = bEnabled;

	}//EnableNotificationsForGroupRequest

	public String getCustomerId()
	{
		return m_sCustomerId;

	}//getCustomerId

	public String getGroupId()
	{
		return m_sGroupId;

	}//getGroupId

	public boolean isEnabled()
	{
		return m_bEnabled;

	}//isEnabled

	private final String m_sCustomerId;
	private final String m_sGroupId;
	private final boolean m_bEnabled;
}
