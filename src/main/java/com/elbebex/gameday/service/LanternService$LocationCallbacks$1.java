/*
 * Handles a location fix: stops the LogTimer passed in, stores the fix as the service's current
 * point, caches it with a timestamp in preferences, disconnects the location client and wakes
 * threads waiting on m_gpsNotifier.
 */
package com.elbebex.gameday.service;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.elbebex.gameday.model.GpsCache;
import com.elbebex.gameday.util.LogTimer;
import com.elbebex.gameday.util.PreferenceUtil;
import com.elbebex.util.concurrency.ConcurrencyUtils;
import com.elbebex.util.grid.GridPoint;

import java.util.Date;

class LanternService$LocationCallbacks$1 implements LocationListener {
   final LanternService$LocationCallbacks callbacks;
   final LogTimer timer;

   LanternService$LocationCallbacks$1(LanternService$LocationCallbacks callbacks, LogTimer timer) {
      this.callbacks = callbacks;
      this.timer = timer;
   }

   @Override
   public void onLocationChanged(Location location) {
      this.timer.stop();
      // GeofenceCallbacks orders sites by distance from this point when choosing which ones to
      // fence.
      this.callbacks.service.m_ptCurrent = new GridPoint(location.getLatitude(), location.getLongitude());
      PreferenceUtil.putObject(PreferenceUtil.PrefName.GPS_CACHE, new GpsCache(this.callbacks.service.m_ptCurrent, new Date()), this.callbacks.service.getApplicationContext());
      // The client is dropped after the first fix rather than kept for further updates.
      if(this.callbacks.client.isConnected() || this.callbacks.client.isConnecting()) {
         this.callbacks.client.disconnect();
      }

      ConcurrencyUtils.notifyAll(this.callbacks.service.m_gpsNotifier);
   }
}
