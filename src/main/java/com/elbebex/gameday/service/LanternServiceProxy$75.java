/*
 * Executor that saves CustomerPreferences through PaymentsServiceProxy, but only while the bound
 * service reports a current customer.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.customer.CustomerPreferences;
import com.elbebex.datamodel.payments.web.request.PutCustomerPreferencesRequest;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class LanternServiceProxy$75
    implements IServiceExecutor
{

    final LanternServiceProxy proxy;
    final CustomerPreferences _prefs;

    public ServiceResponse execute()
    {
        // The customer is fetched only as a presence check. Unlike the load in
        // LanternServiceProxy$74, its id is not added, so _prefs is sent as given. Without a
        // customer, a local ServiceResponse with a null payload and 500 is returned.
        if(proxy.m_serviceConnection.service.getCustomer() == null)
            return new ServiceResponse(null, 500, "");
        else
            return PaymentsServiceProxy.putCustomerPreferences(new PutCustomerPreferencesRequest(_prefs));
    }

    LanternServiceProxy$75(LanternServiceProxy outer, CustomerPreferences prefs)
    {
        proxy = outer;
        _prefs = prefs;
    }
}
