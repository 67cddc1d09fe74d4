/*
 * Executor that asks the payments service proxy for the restrictions of one organization, wrapping
 * the id in a request object. It calls a static proxy rather than the bound service connection, so
 * it does not use that connection at all.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.request.GetRestrictionsForOrganizationRequest;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class LanternServiceProxy$46 implements IServiceExecutor {
    final LanternServiceProxy proxy;
    final String _sOrgId;

    LanternServiceProxy$46(LanternServiceProxy proxy, String _sOrgId) {
        this.proxy = proxy;
        this._sOrgId = _sOrgId;
    }

    @Override
    public ServiceResponse execute() {
        return PaymentsServiceProxy.getRestrictionsForOrganization(new GetRestrictionsForOrganizationRequest(this._sOrgId));
    }
}
