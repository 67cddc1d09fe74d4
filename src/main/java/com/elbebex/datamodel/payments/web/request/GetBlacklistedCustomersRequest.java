/*
 * Immutable wrapper holding the one conversation id whose blacklisted customers are requested, set
 * only in the constructor.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetBlacklistedCustomersRequest
{
	public GetBlacklistedCustomersRequest(String sConversationId)
	{
		m_sConversationId = sConversationId;

	}//GetBlacklistedCustomersRequest

	public String getConversationId()
	{
		return m_sConversationId;

	}//getConversationId

	private final String m_sConversationId;
}
