/*
 * Immutable holder for organization id, API key, customer, domain and charge environment, set once
 * through the constructor and read back through getters; LanternConfigBson builds it from BSON and
 * writes it back out.
 */
package com.elbebex.gameday.config;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.customer.Customer;

public class LanternConfig
{
    private final String _sOrganizationId;
    private final String _sApiKey;
    private final Customer _customer;
    private final Domain _lanternDomain;
    private final ChargeEnvironment _chargeEnvironment;

    /**
     * Stores each argument as given, with no null or format checks, so callers must validate
     * before constructing.
     */
    public LanternConfig(String sOrganizationId, String sApiKey, Customer customer,
                                                                        Domain lanternDomain, ChargeEnvironment chargeEnv)
    {
        _sOrganizationId    = sOrganizationId;
        _sApiKey            = sApiKey;
        _customer           = customer;
        _lanternDomain      = lanternDomain;
        _chargeEnvironment  = chargeEnv;
    }

    public String getOrganizationId() { return (_sOrganizationId); }
    public String getApiKey() { return (_sApiKey); }
    public Customer getCustomer() { return (_customer); }
    public Domain getDomain() { return (_lanternDomain); }
    public ChargeEnvironment getChargeEnvironment() { return (_chargeEnvironment); }
}
