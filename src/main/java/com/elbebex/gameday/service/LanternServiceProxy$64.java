/*
 * Executor that asks the bound service for the conversation tied to one topic and topic id. It
 * returns the ServiceResponse as is. Both values are fixed at construction.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$64
    implements IServiceExecutor
{

    final LanternServiceProxy proxy;
    final Conversation.ConversationTopic _topic;
    final String _sTopicId;

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.getConversationForTopic(_topic, _sTopicId);
    }

    LanternServiceProxy$64(LanternServiceProxy outer, Conversation.ConversationTopic topic, String sTopicId)
    {
        proxy = outer;
        _topic = topic;
        _sTopicId = sTopicId;
    }
}
