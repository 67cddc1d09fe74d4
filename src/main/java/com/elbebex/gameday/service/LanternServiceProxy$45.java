package com.elbebex.gameday.service;

import com.elbebex.gameday.R;
import com.elbebex.gameday.service.listener.ILoadOrganizationListener;

/**
 * Reports a load failure without calling the service, using the same message as a null
 * organization.
 */
class LanternServiceProxy$45 implements Runnable {
    final /* synthetic */ LanternServiceProxy this$0;
    final /* synthetic */ ILoadOrganizationListener val$_listener;

    LanternServiceProxy$45(LanternServiceProxy this$0, ILoadOrganizationListener iLoadOrganizationListener) {
        this.this$0 = this$0;
        this.val$_listener = iLoadOrganizationListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.val$_listener.onLoadOrganizationFailed(R.string.organization_load_error);
    }
}
