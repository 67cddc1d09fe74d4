/*
 * Holds what is needed to open a conversation about a topic. The ConversationTopic value and a
 * topic id together name the subject, the initiator id names who starts it, and a message text
 * goes with it. All four are final.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;

public class StartConversationRegardingTopicRequest {
    /**
     * The topic and its id are stored separately, so the pair is only meaningful together. Nothing
     * here checks that the id belongs to that topic value.
     */
    private final ConversationTopic m_topic;
    private final String m_sTopicId;
    private final String m_sInitiatorParticipantId;
    private final String m_sMessage;

    public StartConversationRegardingTopicRequest(ConversationTopic topic,
        String topicId, String initiatorParticipantId, String sMessage) {
        m_topic = topic;
        m_sTopicId = topicId;
        m_sInitiatorParticipantId = initiatorParticipantId;
        m_sMessage = sMessage;
    }

    public String getInitiatorParticipantId() {
        return m_sInitiatorParticipantId;
    }

    public String getMessage() {
        return m_sMessage;
    }

    public ConversationTopic getTopic() {
        return m_topic;
    }

    public String getTopicId() {
        return m_sTopicId;
    }
}
