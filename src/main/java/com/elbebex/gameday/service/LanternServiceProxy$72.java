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
    final boolean _bBlacklisted;

    /**
     * The flag is passed through unchanged with both ids, so one executor both sets and clears;
     * the bound service is not read.
     */
    public ServiceResponse execute()
    {
        return PaymentsServiceProxy.blacklistCustomer(_sCustomerId, _sConversationId, _bBlacklisted);
    }

    LanternServiceProxy$72(LanternServiceProxy lanternserviceproxy, String s, String s1, boolean flag)
    {
        proxy = lanternserviceproxy;
        _sCustomerId = s;
        _sConversationId = s1;
        _bBlacklisted = flag;
    }
}
