/*
 * Immutable reply to starting a conversation about a topic, returning the conversation object and
 * a message id together.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.conversation.Conversation;

public class StartConversationRegardingTopicReply {

    //
    // Private Member Variables
    //
    private final Conversation m_conversation;
    private final String m_sMessageId;


    //
    // Construction
    //
    public StartConversationRegardingTopicReply() {
        // Both fields become null here, so callers of getConversation and getMessageId must allow
        // for null.
        this(null, null);
    }

    public StartConversationRegardingTopicReply(
            final Conversation conversation,
            final String sMessageId) {

        m_conversation = conversation;
        m_sMessageId = sMessageId;
    }


    //
    // Public Methods
    //
    public Conversation getConversation() {
        return m_conversation;
    }

    public String getMessageId() {
        return m_sMessageId;
    }
}
