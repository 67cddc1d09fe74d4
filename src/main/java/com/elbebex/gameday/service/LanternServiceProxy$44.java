package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.gameday.service.listener.ILoadOrganizationListener;
import com.elbebex.gameday.util.AndroidUtils;

/**
 * Fetches the organization by id through the service, then posts the result, null included, to the
 * UI thread, where success or failure is decided.
 */
class LanternServiceProxy$44 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ ILoadOrganizationListener val$_listener;
    final /* synthetic */ String val$_sOrgId;

    LanternServiceProxy$44(LanternServiceProxy this$0, String str, ILoadOrganizationListener iLoadOrganizationListener) {
        this.this$0 = this$0;
        this.val$_sOrgId = str;
        this.val$_listener = iLoadOrganizationListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        final Organization org = this.this$0.m_serviceConnection.service.getOrganization(this.val$_sOrgId);
        AndroidUtils.runOnUIThread(new LanternServiceProxy$44$1(this, org));
    }
}
