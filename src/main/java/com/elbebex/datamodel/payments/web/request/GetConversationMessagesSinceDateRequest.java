/*
 * Immutable request for conversation messages from a start Date, addressed either by conversation
 * id or by topic plus topic id, with a flag saying whether the conversation itself is also wanted.
 * Both shorter constructors delegate to the five-argument one and pass null for the addressing
 * fields they lack.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;

import java.util.Date;

public class GetConversationMessagesSinceDateRequest
{
	public GetConversationMessagesSinceDateRequest(ConversationTopic topic, String sTopicId, Date dtFrom, boolean bGetConversation)
	{
		// Topic form: the conversation id is null.
		this(null, topic, sTopicId, dtFrom, bGetConversation);

	} //GetConversationMessagesSinceDateRequest

	/**
	 * Sets every field as passed; nothing here stops a caller from giving both a conversation id
	 * and a topic, or neither.
	 */
	public GetConversationMessagesSinceDateRequest(String sConversationId, ConversationTopic topic, String sTopicId, Date dtFrom,
																  boolean bGetConversation)
	{
		m_sConversationId = sConversationId;
		m_topic = topic;
		m_sTopicId = sTopicId;
		m_dtFrom = dtFrom;
		m_bGetConversation = bGetConversation;

	}//GetConversationMessagesSinceDateRequest

	public GetConversationMessagesSinceDateRequest(String sConversationId, Date dtFrom, boolean bGetConversation)
	{
		// Conversation id form: topic and topic id are null.
		this(sConversationId, null, null, dtFrom, bGetConversation);

	}//GetConversationMessagesSinceDateRequest

	public String getConversationId()
	{
		return m_sConversationId;
	
	}//getConversationId

	public Date getFromTime()
	{
		// Returns the stored Date object itself, so changing it changes this request's start time.
		return m_dtFrom;
	
	}//getFromTime

	public ConversationTopic getTopic()
	{
		return m_topic;

	}//getTopic

	public String getTopicId()
	{
		return m_sTopicId;

	}//getTopicId

	public boolean isGetConversation()
	{
		return m_bGetConversation;
	
	}//isGetConversation

	private final String m_sConversationId;
	private final ConversationTopic m_topic;
	private final String m_sTopicId;
	private final Date m_dtFrom;
	private final boolean m_bGetConversation;
}
