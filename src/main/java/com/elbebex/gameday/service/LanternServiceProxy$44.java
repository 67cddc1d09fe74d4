/*
 * Loads one organization by id through the bound service on the thread that runs this object. It
 * hands the result, possibly null, to a UI-thread runnable that chooses between the loaded and
 * failed callbacks.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.gameday.service.listener.ILoadOrganizationListener;
import com.elbebex.gameday.util.AndroidUtils;

class LanternServiceProxy$44 implements Runnable {
    final LanternServiceProxy proxy;
    final ILoadOrganizationListener _listener;
    final String _sOrgId;

    LanternServiceProxy$44(LanternServiceProxy proxy, String _sOrgId, ILoadOrganizationListener _listener) {
        this.proxy = proxy;
        this._sOrgId = _sOrgId;
        this._listener = _listener;
    }

    @Override
    public void run() {
        final Organization org = this.proxy.m_serviceConnection.service.getOrganization(this._sOrgId);
        AndroidUtils.runOnUIThread(new LanternServiceProxy$44$1(this, org));
    }
}
