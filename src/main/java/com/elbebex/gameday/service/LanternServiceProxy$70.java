/*
 * Executor fetching app settings through the static PaymentsServiceProxy. execute never reads the
 * service connection, so it does not need LanternService bound.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class LanternServiceProxy$70
    implements IServiceExecutor
{

    final LanternServiceProxy proxy;

    public ServiceResponse execute()
    {
        return PaymentsServiceProxy.getAppSettings();
    }

    LanternServiceProxy$70(LanternServiceProxy outer)
    {
        proxy = outer;
    }
}
