/*
 * Executor that looks up a Customer by alias and alias type through PaymentsServiceProxy and
 * unwraps the response payload.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.web.request.GetCustomerForAliasRequest;
import com.elbebex.gameday.service.listener.IExecutor;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class LanternServiceProxy$73
    implements IExecutor
{

    final LanternServiceProxy proxy;
    final String _sAlias;
    final CustomerAlias.CustomerAliasType _type;

    public Customer execute()
    {
        Customer customer = null;
        ServiceResponse serviceresponse = PaymentsServiceProxy.getCustomerForAlias(new GetCustomerForAliasRequest(_sAlias, _type));
        // A response that is not valid yields null, so the caller gets no status code, only a
        // missing customer.
        if(serviceresponse.isValid())
            customer = (Customer)serviceresponse.getPayload();
        return customer;
    }

    LanternServiceProxy$73(LanternServiceProxy outer, String sAlias, CustomerAlias.CustomerAliasType type)
    {
        proxy = outer;
        _sAlias = sAlias;
        _type = type;
    }
}
