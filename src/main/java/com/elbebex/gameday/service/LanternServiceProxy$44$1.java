package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.gameday.R;

/**
 * Runs on the UI thread. A null organization is reported as a failure with
 * organization_load_error.
 */
class LanternServiceProxy$44$1 implements Runnable {
    final /* synthetic */ LanternServiceProxy$44 this$1;
    final /* synthetic */ Organization val$org;

    LanternServiceProxy$44$1(LanternServiceProxy$44 this$1, Organization organization) {
        this.this$1 = this$1;
        this.val$org = organization;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.val$org != null) {
            this.this$1.val$_listener.onOrganizationLoaded(this.val$org);
        } else {
            this.this$1.val$_listener.onLoadOrganizationFailed(R.string.organization_load_error);
        }
    }
}
