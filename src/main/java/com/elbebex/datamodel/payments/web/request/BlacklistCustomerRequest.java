/*
 * Immutable request carrying a customer id, a conversation id and a blacklisted flag; the flag is
 * a primitive boolean and so is never null, unlike the two ids, and all three values are fixed at
 * construction.
 */
package com.elbebex.datamodel.payments.web.request;

public class BlacklistCustomerRequest
{
	public BlacklistCustomerRequest(String sCustomerId, String sConversationId, boolean bBlacklisted)
	{
		m_sCustomerId = sCustomerId;
		m_sConversationId = sConversationId;
		m_bBlacklisted = bBlacklisted;

	}//BlacklistCustomerRequest

	public String getConversationId()
	{
		return m_sConversationId;
	
	}//getConversationId

	public String getCustomerId()
	{
		return m_sCustomerId;
	
	}//getCustomerId

	public boolean isBlacklisted()
	{
		return m_bBlacklisted;
	
	}//isBlacklisted

	private final String m_sCustomerId;
	private final String m_sConversationId;
	private final boolean m_bBlacklisted;
}
