package com.elbebex.datamodel.payments.web.request;

/**
 * Immutable holder for one message id; null is accepted.
 */
public class GetConversationMessageRequest
{
	public GetConversationMessageRequest(String sMessageId)
	{
		m_sMessageId = sMessageId;

	}//GetConversationMessageRequest

	public String getMessageId()
	{
		return m_sMessageId;

	}//getMessageId

	private final String m_sMessageId;
}
