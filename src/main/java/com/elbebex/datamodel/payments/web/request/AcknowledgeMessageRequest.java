/*
 * Immutable pair of a recipient participant id and a message id; both are set once in the
 * constructor and only read back through the getters.
 */
package com.elbebex.datamodel.payments.web.request;

public class AcknowledgeMessageRequest
{
	private final String m_sRecipientParticipantId;
	private final String m_sMessageId;

	public AcknowledgeMessageRequest(String sRecipientParticipantId, String sMessageId)
	{
		m_sRecipientParticipantId = sRecipientParticipantId;
		m_sMessageId = sMessageId;

	}//AcknowledgeMessageRequest

	public String getMessageId()
	{
		return m_sMessageId;

	}//getMessageId

	public String getRecipientParticipantId()
	{
		return m_sRecipientParticipantId;

	}//getRecipientParticipantId
}
