/*
 * Delivers the result of an organization lookup on the UI thread. A non-null organization goes to
 * onOrganizationLoaded, while null is reported through onLoadOrganizationFailed with the
 * organization load error string resource.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.gameday.R;

class LanternServiceProxy$44$1 implements Runnable {
    final LanternServiceProxy$44 parent;
    final Organization org;

    LanternServiceProxy$44$1(LanternServiceProxy$44 parent, Organization org) {
        this.parent = parent;
        this.org = org;
    }

    @Override
    public void run() {
        if (this.org != null) {
            this.parent._listener.onOrganizationLoaded(this.org);
        } else {
            this.parent._listener.onLoadOrganizationFailed(R.string.organization_load_error);
        }
    }
}
