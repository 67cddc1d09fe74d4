/*
 * Mutable wrapper for a list of conversation messages. The constructor and the setter both store
 * the given list itself, so later changes to that list show through the getter.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetConversationMessagesReply {
    private List m_listConversationMessages;

    public GetConversationMessagesReply(List listConversationMessages ) {
        m_listConversationMessages = listConversationMessages;
    }

    public List getConversationMessages() { return m_listConversationMessages; }
    public void setConversationMessages(List conversationMessages) { m_listConversationMessages = conversationMessages; }
}
