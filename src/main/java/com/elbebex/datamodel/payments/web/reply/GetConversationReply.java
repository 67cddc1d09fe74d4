/*
 * Holds a conversation and its messages as a map. Its constructors take no data, a conversation
 * alone, a message list or a ready-made map, and both fields stay mutable through setters.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.util.id.Identifiable;

import java.util.List;
import java.util.Map;

public class GetConversationReply 
{
    private Conversation m_conversation;
    private Map m_mapMessages;

    /**
     * Both fields start as null, so the getters return null until the setters run.
     */
    public GetConversationReply()
    {
        this.m_conversation = null;
        this.m_mapMessages = null;
    }

    public GetConversationReply(Conversation conversation)
    {
        this.m_conversation = conversation;
        this.m_mapMessages = null;
    }

    public GetConversationReply(Conversation conversation, List messages)
    {
        this.m_conversation = conversation;
        // A list of messages is turned into a map through Identifiable.toMap before it is stored.
        this.m_mapMessages = Identifiable.toMap(messages);
    }

    public GetConversationReply(Conversation conversation, Map messages)
    {
        this.m_conversation = conversation;
        this.m_mapMessages = messages;
    }

    public Conversation getConversation() {
        return m_conversation;
    }

    public Map getMessages() {
        return m_mapMessages;
    }

    public void setConversation(Conversation conversation) {
        m_conversation = conversation;
    }

    public void setMessages(Map messages) {
        m_mapMessages = messages;
    }
}
