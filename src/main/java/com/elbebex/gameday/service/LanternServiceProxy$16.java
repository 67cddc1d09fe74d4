/*
 * Builds a phone-number alias for the current customer and stores it through the service. execute
 * fetches the customer first so the alias can carry that customer's id. The number and verified
 * flag come from the constructor and do not change afterwards.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.NullSafeUtils;

 class LanternServiceProxy$16
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$16(LanternServiceProxy outer, String phoneNumber, boolean verified)
    {
        proxy = outer;
        _sPhoneNumber = phoneNumber;
        _bVerified = verified;
    }

    public ServiceResponse execute()
    {
        ServiceResponse serviceresponse;
        Customer customer = proxy.m_serviceConnection.service.getCustomer();
        // A null customer, or one with an empty id, leaves the alias with no owner, so the put is
        // skipped.
        if(customer != null && !NullSafeUtils.isEmpty(customer.getId()))
        {
            CustomerAlias customeralias = new CustomerAlias();
            customeralias.setAlias(_sPhoneNumber);
            customeralias.setAliasType(CustomerAlias.CustomerAliasType.PHONE_NUMBER);
            customeralias.setCustomerId(customer.getId());
            customeralias.setVerified(_bVerified);
            serviceresponse = proxy.m_serviceConnection.service.putCustomerAlias(customeralias);
        } else
        {
            // Failure is returned as a ServiceResponse built with 500 and null for its other two
            // arguments, so it reaches the same handler a real reply would.
            serviceresponse = new ServiceResponse(null, 500, null);
        }
        return serviceresponse;
    }

    final String _sPhoneNumber;
    final boolean _bVerified;
}
