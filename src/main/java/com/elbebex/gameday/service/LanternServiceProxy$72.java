/*
 * Executor that passes one customer id, one conversation id and a blacklist flag to
 * PaymentsServiceProxy.blacklistCustomer, returning its ServiceResponse as is.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class LanternServiceProxy$72
    implements IServiceExecutor
{

    final LanternServiceProxy proxy;
    final String _sCustomerId;
    final String _sConversationId;
    /**
     * Passed to blacklistCustomer as is, so one executor class serves both the true and false
     * cases.
     */
    final boolean _bBlacklisted;

    public ServiceResponse execute()
    {
        return PaymentsServiceProxy.blacklistCustomer(_sCustomerId, _sConversationId, _bBlacklisted);
    }

    LanternServiceProxy$72(LanternServiceProxy outer, String sCustomerId, String sConversationId, boolean bBlacklisted)
    {
        proxy = outer;
        _sCustomerId = sCustomerId;
        _sConversationId = sConversationId;
        _bBlacklisted = bBlacklisted;
    }
}
