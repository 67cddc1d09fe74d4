/*
 * Immutable event describing a silent message added to a conversation. It holds the conversation
 * id, the topic kind together with the id of the thing that topic refers to, and the sender's
 * participant id, and it reports the fixed name SilentConversationMessage.
 */
package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;
import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;

/************************************************************************************
 * The SilentConversationMessageEvent object represents the event
 * that a silent message was added to a conversation.
 */
public class SilentConversationMessageEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "SilentConversationMessage";

	// Construction

	public SilentConversationMessageEvent()
		{
		// Delegates with four nulls, so every getter except getEventName returns null.
		this (null,null,null,null);
		}

	/**
	 * The topic and topic id come as a pair: the topic gives the kind and the topic id identifies
	 * the particular item. No check is made that they agree.
	 */
	public SilentConversationMessageEvent (
			String	    				sConversationId,
			ConversationTopic      		topic,
			String	                    sTopicId,
			String                      sSenderParticipantId
			)

		{
		m_sConversationId = sConversationId;
		m_topic = topic;
		m_sTopicId = sTopicId;
		m_sSenderParticipantId = sSenderParticipantId;
		}

	// Attributes

	public String getConversationId()
		{
		return m_sConversationId;
		}

	@Override
	public String getEventName()
		{
		return NAME;
		}

	/**
	 * The participant that sent the message, as passed to the constructor.
	 */
	public String getSenderParticipantId()
		{
		return m_sSenderParticipantId;
		}

	public ConversationTopic getTopic()
		{
		return m_topic;
		}

	/**
	 * Read this together with getTopic, because the id alone does not say which kind of item it
	 * names.
	 */
	public String getTopicId()
		{
		return m_sTopicId;
		}

	// Implementation

		// Fields

	private final String                    m_sConversationId;
	private final ConversationTopic         m_topic;
	private final String                    m_sTopicId;
	private final String                    m_sSenderParticipantId;
	}
