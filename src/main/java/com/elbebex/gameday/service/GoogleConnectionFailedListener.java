/*
 * On a failed Google API client connection, signals m_gpsNotifier so that code waiting on it is
 * released rather than left waiting for a connection; the failure details are not examined.
 */
package com.elbebex.gameday.service;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.elbebex.util.concurrency.ConcurrencyUtils;

class GoogleConnectionFailedListener implements OnConnectionFailedListener
{
    final LanternService service;

    GoogleConnectionFailedListener( LanternService s )
    {
        service = s;
    }

    public void onConnectionFailed( ConnectionResult result )
    {
        ConcurrencyUtils.notifyAll( service.m_gpsNotifier );
    }
}
