/*
 * Writes the given site as the customer's home site, then returns that site's id as the result.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.service.listener.IExecutor;

 class LanternServiceProxy$19
    implements IExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$19(LanternServiceProxy outer, SiteOfSale site)
    {
        proxy = outer;
        _site = site;
    }

    public String execute()
    {
        // Any value returned by the put is ignored; the result comes from _site, so a null _site
        // would throw at getId after the put.
        proxy.m_serviceConnection.service.putCustomerHomeSite(_site);
        return _site.getId();
    }

    final SiteOfSale _site;
}
