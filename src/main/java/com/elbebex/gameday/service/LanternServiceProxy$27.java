/*
 * Executor that forwards a ModifyGroupMembersRequest to the service and returns its
 * ServiceResponse. The caller builds the whole request beforehand; this class adds nothing to it
 * and checks nothing in it.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.request.ModifyGroupMembersRequest;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$27
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$27(LanternServiceProxy outer, ModifyGroupMembersRequest request)
    {
        proxy = outer;
        _request = request;
    }

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.modifyGroupMembers(_request);
    }

    final ModifyGroupMembersRequest _request;
}
