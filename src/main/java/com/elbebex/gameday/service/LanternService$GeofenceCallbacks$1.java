/*
 * Completion callback for geofence registration: whatever the returned status, it disconnects the
 * location client if connected or connecting and wakes every thread waiting on the service's
 * m_gpsNotifier.
 */
package com.elbebex.gameday.service;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.elbebex.util.concurrency.ConcurrencyUtils;

class LanternService$GeofenceCallbacks$1 implements ResultCallback {
   final LanternService$GeofenceCallbacks callbacks;

   LanternService$GeofenceCallbacks$1(LanternService$GeofenceCallbacks callbacks) {
      this.callbacks = callbacks;
   }

   public void onResult(Status status) {
      if(this.callbacks.client.isConnected() || this.callbacks.client.isConnecting()) {
         this.callbacks.client.disconnect();
      }

      ConcurrencyUtils.notifyAll(this.callbacks.service.m_gpsNotifier);
   }

   /**
    * Bridges the generic Result callback to the Status overload by casting.
    */
   @Override
   public void onResult(Result result) {
      onResult((Status)result);
   }
}
