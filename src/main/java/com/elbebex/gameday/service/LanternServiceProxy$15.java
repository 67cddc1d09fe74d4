/*
 * Executor that asks the outer proxy's connected service for the customer's alias of the
 * phone-number type. It takes no arguments of its own and returns the service's ServiceResponse
 * unchanged.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$15
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$15(LanternServiceProxy outer)
    {
        proxy = outer;
    }

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.getCustomerAlias(CustomerAlias.CustomerAliasType.PHONE_NUMBER);
    }
}
