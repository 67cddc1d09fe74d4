/*
 * Executor that loads the current customer's preferences. It reads the Customer from the bound
 * service, then sends that customer's id to PaymentsServiceProxy in a
 * GetCustomerPreferencesRequest.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.web.request.GetCustomerPreferencesRequest;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class LanternServiceProxy$74
    implements IServiceExecutor
{

    final LanternServiceProxy proxy;

    public ServiceResponse execute()
    {
        ServiceResponse serviceresponse;
        Customer customer = proxy.m_serviceConnection.service.getCustomer();
        // Without a customer there is no id to send, so a ServiceResponse is built locally with a
        // null payload and 500, and no remote call is made.
        if(customer == null)
            serviceresponse = new ServiceResponse(null, 500, "");
        else
            serviceresponse = PaymentsServiceProxy.getCustomerPreferences(new GetCustomerPreferencesRequest(customer.getId()));
        return serviceresponse;
    }

    LanternServiceProxy$74(LanternServiceProxy outer)
    {
        proxy = outer;
    }
}
