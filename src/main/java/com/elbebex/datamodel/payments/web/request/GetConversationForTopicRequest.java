/*
 * Immutable request pairing a ConversationTopic with a topic id; both are fixed at construction
 * and returned unchanged.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;

public class GetConversationForTopicRequest
{
	/**
	 * Gives a request whose topic and topic id are null; since the fields are final, nothing can
	 * fill them later.
	 */
	public GetConversationForTopicRequest()
	{
		m_topic = null;
		m_sTopicId = null;

	}//GetConversationForTopicRequest

	public GetConversationForTopicRequest(ConversationTopic topic, String sTopicId)
	{
		m_topic = topic;
		m_sTopicId = sTopicId;

	}//GetConversationForTopicRequest

	public ConversationTopic getTopic()
	{
		return m_topic;

	}//getTopic

	public String getTopicId()
	{
		return m_sTopicId;

	}//getTopicId

	private final ConversationTopic m_topic;
	private final String m_sTopicId;
}
