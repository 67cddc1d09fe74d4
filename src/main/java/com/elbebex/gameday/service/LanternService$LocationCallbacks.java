/*
 * When the Google API client connects, this gets one position fix for the owning LanternService,
 * stores it in m_ptCurrent and wakes threads waiting on m_gpsNotifier. A last known location is
 * reused if it passes the freshness and accuracy test. Otherwise a single high-accuracy update is
 * requested, and any stale fix is first written to the preference-backed GPS cache. The immediate
 * paths call notifyAll before returning, while the request path notifies only when its listener
 * runs.
 */
package com.elbebex.gameday.service;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.elbebex.gameday.model.GpsCache;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.LogTimer;
import com.elbebex.gameday.util.PreferenceUtil;
import com.elbebex.util.concurrency.ConcurrencyUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.grid.GridPoint;

import java.util.Date;

class LanternService$LocationCallbacks
  implements ConnectionCallbacks
{
  /**
   * Must be assigned before onConnected runs, since every branch dereferences it.
   */
  public GoogleApiClient client;
  /**
   * Owning service whose m_ptCurrent and m_gpsNotifier this class reads and writes.
   */
  final LanternService service;
  
  LanternService$LocationCallbacks(LanternService lanternService)
  {
    service = lanternService;
  }
  
  @Override
  public void onConnected(Bundle bundle)
  {
    // Fine-location permission is checked because getLastLocation and requestLocationUpdates need
    // it.
    if ((AndroidUtils.hasPermission(service, "android.permission.ACCESS_FINE_LOCATION")) && (client.isConnected()))
    {
      try
      {
        Location location = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(client);
        // Reuse the last known location if it is recent and accurate enough; otherwise request a new one.
        if ((location != null) && (DateUtils.difference(new Date(), new Date(location.getTime())) < 30000L) && (location.getAccuracy() < 500.0F))
        {
          Log.d("LanternService GPS", "Using existing system Location: " + DateUtils.difference(new Date(), new Date(location.getTime())));
          service.m_ptCurrent = new GridPoint(location.getLatitude(), location.getLongitude());
          if ((client.isConnected()) || (client.isConnecting())) {
            // No further updates are needed once a position is taken, so the connection is
            // released.
            client.disconnect();
          }
          ConcurrencyUtils.notifyAll(service.m_gpsNotifier);
        }
        else
        {
          if (location == null)
          {
            Log.d("LanternService GPS", "Last Location was null");
          }
          else
          {
            Log.d("LanternService GPS", "Last Location was outdated: " + DateUtils.difference(new Date(), new Date(location.getTime())));
            // A stale fix still becomes the cached fallback position if it is newer than what is
            // stored.
            GpsCache cache = (GpsCache)PreferenceUtil.getObject(PreferenceUtil.PrefName.GPS_CACHE, service.getApplicationContext(), GpsCache.class);
            // The cache is overwritten when absent or older, for example when a 45-second-old fix
            // arrives after a cache entry written a minute ago; the entry's time is the write
            // time, not the fix time.
            if ((cache == null) || (new Date(location.getTime()).after(cache.getUpdatedTime()))) {
              PreferenceUtil.putObject(PreferenceUtil.PrefName.GPS_CACHE, new GpsCache(new GridPoint(location.getLatitude(), location.getLongitude()), new Date()), service.getApplicationContext());
            }
          }
          // Times the wait for the requested fix and is stopped when the listener fires.
          final LogTimer timer = new LogTimer("Requesting Location from Location Services");
          // The request asks for one update at a 1000 ms interval, expiring after 30000 ms, with
          // priority 100 (high accuracy); if it expires with no fix, the listener never runs and
          // waiters are not notified here.
          com.google.android.gms.location.LocationServices.FusedLocationApi.requestLocationUpdates(client, LocationRequest.create().setNumUpdates(1).setInterval(1000L).setExpirationDuration(30000L).setPriority(100), new LocationListener()
          {
            public void onLocationChanged(Location newLocation)
            {
              timer.stop();
              Log.d("LanternService GPS", "Provider Location: " + newLocation.getProvider());
              Log.d("LanternService GPS", "Location Accuracy: " + newLocation.getAccuracy());
              if (AndroidUtils.hasPermission(service, "android.permission.ACCESS_COARSE_LOCATION")) {
                com.google.android.gms.location.LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
              }
              if ((client.isConnected()) || (client.isConnecting())) {
                client.disconnect();
              }
              if (newLocation != null)
              {
                // A fresh fix replaces the current position outright.
                service.m_ptCurrent = new GridPoint(newLocation.getLatitude(), newLocation.getLongitude());
              }
              else
              {
                // Fall back to the cached position, if any
                service.m_ptCurrent = null;
                GpsCache cache = (GpsCache)PreferenceUtil.getObject(PreferenceUtil.PrefName.GPS_CACHE, service, GpsCache.class);
                if ((cache != null) && (cache.getLocation() != null)) {
                  service.m_ptCurrent = cache.getLocation();
                }
              }
              // Releases waiters whether the position came from the new fix, the cache or is null.
              ConcurrencyUtils.notifyAll(service.m_gpsNotifier);
            }
          });
        }
      }
      catch (SecurityException securityException)
      {
        // Failure paths mirror the success cleanup so the client is released and no waiter stays
        // blocked.
        securityException.printStackTrace();
        if ((client.isConnected()) || (client.isConnecting())) {
          client.disconnect();
        }
        ConcurrencyUtils.notifyAll(service.m_gpsNotifier);
      }
      catch (Throwable throwable)
      {
        throwable.printStackTrace();
        if ((client.isConnected()) || (client.isConnecting())) {
          client.disconnect();
        }
        ConcurrencyUtils.notifyAll(service.m_gpsNotifier);
      }
    }
    else
    {
      // Waiters are released with m_ptCurrent unchanged when fine-location permission is missing
      // or client.isConnected() is false.
      ConcurrencyUtils.notifyAll(service.m_gpsNotifier);
    }
  }
  
  @Override
  public void onConnectionSuspended(int cause)
  {
    // Only logs the cause; no reconnection or notification happens here.
    Log.d("LanternService", "Connection Suspended: " + cause);
  }
}
