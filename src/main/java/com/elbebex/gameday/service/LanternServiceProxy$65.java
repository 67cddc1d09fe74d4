/*
 * Executor that fetches the conversation messages for a topic and topic id after a given date. It
 * returns the service's GetConversationReply directly rather than a ServiceResponse.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.web.reply.GetConversationReply;
import com.elbebex.gameday.service.listener.IExecutor;

import java.util.Date;

class LanternServiceProxy$65
    implements IExecutor
{

    final LanternServiceProxy proxy;
    final Conversation.ConversationTopic _topic;
    final String _sTopicId;
    /**
     * This date is the lower bound handed to getConversationMessagesAfterDate, and it is captured
     * once when the executor is built.
     */
    final Date _dtLastMessage;

    public GetConversationReply execute()
    {
        return proxy.m_serviceConnection.service.getConversationMessagesAfterDate(_topic, _sTopicId, _dtLastMessage);
    }

    LanternServiceProxy$65(LanternServiceProxy outer, Conversation.ConversationTopic topic, String sTopicId, Date dtLastMessage)
    {
        proxy = outer;
        _topic = topic;
        _sTopicId = sTopicId;
        _dtLastMessage = dtLastMessage;
    }
}
