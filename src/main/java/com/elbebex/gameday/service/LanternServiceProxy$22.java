/*
 * Executor that asks the service to convert one PotentialSite and returns the
 * ConvertPotentialSiteReply directly. The caller reads the outcome from that reply instead of from
 * a ServiceResponse.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.location.PotentialSite;
import com.elbebex.datamodel.payments.web.reply.ConvertPotentialSiteReply;
import com.elbebex.gameday.service.listener.IExecutor;

 class LanternServiceProxy$22
    implements IExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$22(LanternServiceProxy outer, PotentialSite site)
    {
        proxy = outer;
        _site = site;
    }

    public ConvertPotentialSiteReply execute()
    {
        return proxy.m_serviceConnection.service.convertPotentialSite(_site);
    }

    final PotentialSite _site;
}
