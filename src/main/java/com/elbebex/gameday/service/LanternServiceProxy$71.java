/*
 * Executor listing the blacklisted customers of one conversation. It wraps the conversation id in
 * a GetBlacklistedCustomersRequest and calls PaymentsServiceProxy directly instead of going
 * through the bound LanternService.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.request.GetBlacklistedCustomersRequest;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class LanternServiceProxy$71
    implements IServiceExecutor
{

    final LanternServiceProxy proxy;
    final String _sConversationId;

    public ServiceResponse execute()
    {
        return PaymentsServiceProxy.getBlacklistedCustomersForConversation(new GetBlacklistedCustomersRequest(_sConversationId));
    }

    LanternServiceProxy$71(LanternServiceProxy outer, String sConversationId)
    {
        proxy = outer;
        _sConversationId = sConversationId;
    }
}
