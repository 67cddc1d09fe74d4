/*
 * Stores an alias of a caller-chosen type for the current customer, reading the customer first to
 * get the owning id. It then fills a new CustomerAlias and returns the put's response.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.NullSafeUtils;

 class LanternServiceProxy$17
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$17(LanternServiceProxy outer, String alias, CustomerAlias.CustomerAliasType type)
    {
        proxy = outer;
        _sAlias = alias;
        _type = type;
    }

    public ServiceResponse execute()
    {
        ServiceResponse serviceresponse;
        Customer customer = proxy.m_serviceConnection.service.getCustomer();
        // The alias is written only when the customer exists and has a non-empty id.
        if(customer != null && !NullSafeUtils.isEmpty(customer.getId()))
        {
            CustomerAlias customeralias = new CustomerAlias();
            customeralias.setAlias(_sAlias);
            customeralias.setAliasType(_type);
            customeralias.setCustomerId(customer.getId());
            // Unlike the phone-number executor, this one fixes the verified flag to true instead
            // of taking it as an argument.
            customeralias.setVerified(true);
            serviceresponse = proxy.m_serviceConnection.service.putCustomerAlias(customeralias);
        } else
        {
            // Without a customer id, no alias is written and a ServiceResponse carrying 500 and
            // nulls is returned.
            serviceresponse = new ServiceResponse(null, 500, null);
        }
        return serviceresponse;
    }

    final String _sAlias;
    final CustomerAlias.CustomerAliasType _type;
}
