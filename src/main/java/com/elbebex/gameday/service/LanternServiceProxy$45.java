/*
 * Reports an organization load failure to the listener with the organization load error string
 * resource, without calling the service. The callback runs on whichever thread runs this object.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.R;
import com.elbebex.gameday.service.listener.ILoadOrganizationListener;

class LanternServiceProxy$45 implements Runnable {
    final LanternServiceProxy proxy;
    final ILoadOrganizationListener _listener;

    LanternServiceProxy$45(LanternServiceProxy proxy, ILoadOrganizationListener _listener) {
        this.proxy = proxy;
        this._listener = _listener;
    }

    @Override
    public void run() {
        this._listener.onLoadOrganizationFailed(R.string.organization_load_error);
    }
}
