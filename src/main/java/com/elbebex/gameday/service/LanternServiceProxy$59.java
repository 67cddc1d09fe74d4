/*
 * Executor returning the bound service's current Customer. execute reads the connection's service
 * field directly, so the connection must already be bound.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.gameday.service.listener.IExecutor;

class LanternServiceProxy$59
    implements IExecutor
{

    final LanternServiceProxy proxy;

    public Customer execute()
    {
        return proxy.m_serviceConnection.service.getCustomer();
    }

    LanternServiceProxy$59(LanternServiceProxy outer)
    {
        proxy = outer;
    }
}
