/*
 * Executor that returns the customer's home SiteOfSale straight from the service, typed as a
 * SiteOfSale rather than wrapped in a ServiceResponse.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.service.listener.IExecutor;

 class LanternServiceProxy$18
    implements IExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$18(LanternServiceProxy outer)
    {
        proxy = outer;
    }

    public SiteOfSale execute()
    {
        return proxy.m_serviceConnection.service.getCustomerHomeSite();
    }
}
