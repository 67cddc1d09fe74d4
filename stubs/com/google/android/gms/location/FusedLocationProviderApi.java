/*
 * Stand-in for Google Play services (which can't be had here): the real fused location provider
 * runs in the Google Play services app. This one hands on to android.location.LocationManager,
 * so a run sets the device's position the Android way (e.g. a test provider, or Robolectric's
 * ShadowLocationManager):
 * - getLastLocation: the freshest last known location of the gps, network and fused providers;
 * - requestLocationUpdates: registers a real android.location.LocationListener on the gps, network
 *   and fused providers (the app asks for high accuracy), which forwards each location to the gms
 *   LocationListener until the request's numUpdates are delivered or its expiration duration has
 *   passed;
 * - removeLocationUpdates: unregisters it.
 * The last two answer success. LocationManager's SecurityException (no location permission)
 * passes through.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FusedLocationProviderApi
{
    private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused" };

    /** gms listener → the LocationManager registration that forwards to it. */
    private final Map<LocationListener, Forwarder> m_forwarders = new HashMap<LocationListener, Forwarder>();

    FusedLocationProviderApi()
    {
    }

    public Location getLastLocation(GoogleApiClient client)
    {
        LocationManager manager = locationManager(client);
        Location freshest = null;
        for (String provider : PROVIDERS) {
            if (!manager.getAllProviders().contains(provider)) {
                continue;
            }
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (freshest == null || location.getTime() > freshest.getTime())) {
                freshest = location;
            }
        }
        return freshest;
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener)
    {
        LocationManager manager = locationManager(client);
        removeLocationUpdates(client, listener);

        List<String> providers = new ArrayList<String>();
        for (String provider : PROVIDERS) {
            if (manager.getAllProviders().contains(provider)) {
                providers.add(provider);
            }
        }
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Forwarder forwarder = new Forwarder(manager, listener, request.m_numUpdates, looper);
        synchronized (m_forwarders) {
            m_forwarders.put(listener, forwarder);
        }
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, request.m_interval, 0.0f, forwarder, looper);
        }
        forwarder.m_handler.postDelayed(forwarder, request.m_expirationDuration);
        return new PendingResult<Status>(new Status());
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener)
    {
        Forwarder forwarder;
        synchronized (m_forwarders) {
            forwarder = m_forwarders.remove(listener);
        }
        if (forwarder != null) {
            forwarder.stop();
        }
        return new PendingResult<Status>(new Status());
    }

    private static LocationManager locationManager(GoogleApiClient client)
    {
        return (LocationManager)client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The android.location.LocationListener registered with LocationManager; as a Runnable it
     * ends the request when its expiration duration has passed.
     */
    private final class Forwarder implements android.location.LocationListener, Runnable
    {
        final LocationManager m_manager;
        final LocationListener m_listener;
        final Handler m_handler;
        int m_updatesLeft;
        boolean m_stopped;

        Forwarder(LocationManager manager, LocationListener listener, int numUpdates, Looper looper)
        {
            m_manager = manager;
            m_listener = listener;
            m_updatesLeft = numUpdates;
            m_handler = new Handler(looper);
        }

        public void onLocationChanged(Location location)
        {
            synchronized (this) {
                if (m_stopped) {
                    return;
                }
                if (--m_updatesLeft <= 0) {
                    end();
                }
            }
            m_listener.onLocationChanged(location);
        }

        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }

        public void onProviderEnabled(String provider)
        {
        }

        public void onProviderDisabled(String provider)
        {
        }

        /** Expiration. */
        public void run()
        {
            end();
        }

        private void end()
        {
            synchronized (m_forwarders) {
                if (m_forwarders.get(m_listener) == this) {
                    m_forwarders.remove(m_listener);
                }
            }
            stop();
        }

        synchronized void stop()
        {
            if (!m_stopped) {
                m_stopped = true;
                m_handler.removeCallbacks(this);
                m_manager.removeUpdates(this);
            }
        }
    }
}
