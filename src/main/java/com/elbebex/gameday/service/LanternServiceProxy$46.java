package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.web.request.GetRestrictionsForOrganizationRequest;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

/**
 * Unlike the executors that go through m_serviceConnection, this one calls PaymentsServiceProxy
 * directly with a restrictions request for the organization id.
 */
class LanternServiceProxy$46 implements IServiceExecutor {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ String val$_sOrgId;

    LanternServiceProxy$46(LanternServiceProxy this$0, String str) {
        this.this$0 = this$0;
        this.val$_sOrgId = str;
    }

    @Override // com.elbebex.gameday.service.listener.IServiceExecutor
    public ServiceResponse execute() {
        return PaymentsServiceProxy.getRestrictionsForOrganization(new GetRestrictionsForOrganizationRequest(this.val$_sOrgId));
    }
}
