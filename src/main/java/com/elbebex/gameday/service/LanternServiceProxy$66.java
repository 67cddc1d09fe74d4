/*
 * Executor that puts one ConversationMessage through the bound service. It hands back the
 * service's ServiceResponse so the caller can check the outcome of the put.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

class LanternServiceProxy$66
    implements IServiceExecutor
{

    final LanternServiceProxy proxy;
    final ConversationMessage _message;

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.putConversationMessage(_message);
    }

    LanternServiceProxy$66(LanternServiceProxy outer, ConversationMessage message)
    {
        proxy = outer;
        _message = message;
    }
}
