/*
 * Executor that stores a caller-supplied site through putCustomSite and returns the SiteOfSale the
 * service gives back, rather than _site.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.service.listener.IExecutor;

 class LanternServiceProxy$20
    implements IExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$20(LanternServiceProxy outer, SiteOfSale site)
    {
        proxy = outer;
        _site = site;
    }

    public SiteOfSale execute()
    {
        return proxy.m_serviceConnection.service.putCustomSite(_site);
    }

    final SiteOfSale _site;
}
