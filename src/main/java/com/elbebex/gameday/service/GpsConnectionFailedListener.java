/*
 * Handles a failed connection to location services by logging it under the GPS tag and signalling
 * m_gpsNotifier, which releases code waiting on that notifier; the ConnectionResult itself is not
 * examined.
 */
package com.elbebex.gameday.service;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.elbebex.util.concurrency.ConcurrencyUtils;

class GpsConnectionFailedListener implements OnConnectionFailedListener
{
    final LanternService service;

    GpsConnectionFailedListener( LanternService s )
    {
        service = s;
    }

    public void onConnectionFailed( ConnectionResult result )
    {
        Log.d( "LanternService GPS", "Failed to connect to location services" );
        ConcurrencyUtils.notifyAll( service.m_gpsNotifier );
    }
}
