/*
 * When the location client connects, registers circular geofences around the nearest sites of
 * sale, unregisters fences for stored grid points that are no longer in that set, and saves the
 * new set in the geofence config preferences. Request ids are the BASE64_JSON serialization of
 * each site's location, which is what lets stale fences be removed by id later. Every branch ends
 * by notifying m_gpsNotifier, either directly or through the result callback, so a waiter is
 * released whether or not permission exists or any fence is added.
 */
package com.elbebex.gameday.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.config.GeofenceConfig;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.PreferenceUtil;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.concurrency.ConcurrencyUtils;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.location.DistanceComparator;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;

class LanternService$GeofenceCallbacks implements ConnectionCallbacks {
   public GoogleApiClient client;
   public GeofenceConfig config;
   final LanternService service;

   LanternService$GeofenceCallbacks(LanternService service) {
      this.service = service;
   }

   @Override
   public void onConnected(Bundle bundle) {
      // Without fine location permission, or if the client has already dropped, nothing is
      // registered and waiters are released at once.
      if(AndroidUtils.hasPermission(this.service, "android.permission.ACCESS_FINE_LOCATION") && this.client.isConnected()) {
         LinkedList locations = new LinkedList();
         ArrayList geofences = new ArrayList();
         Object sitesMutex = this.service.m_sitesMutex;
         // The site map is read under m_sitesMutex, with distance measured from m_ptCurrent.
         synchronized(sitesMutex) {
            // only the 20 sites nearest to the current position are fenced
            Iterator siteIterator = CollectionUtils.getSmallest(this.service.m_mapSites.values(), new DistanceComparator(this.service.m_ptCurrent), 20).iterator();

            while(true) {
               if(!siteIterator.hasNext()) {
                  break;
               }

               SiteOfSale site = (SiteOfSale)siteIterator.next();
               // Sites with no location, a zero location or a non-positive radius are skipped, so
               // fewer than 20 fences may be built.
               if(site.getLocation() != null && !site.getLocation().isZero() && site.getGeofenceRadius() > 0) {
                  locations.add(site.getLocation());
                  Geofence.Builder builder = new Geofence.Builder();
                  builder = builder.setCircularRegion(site.getLocation().getLatitudeDouble(), site.getLocation().getLongitudeDouble(), site.getGeofenceRadius());
                  builder.setRequestId(SerializationEngine.serializeToString(site.getLocation(), SerializationEngine.SerializationType.BASE64_JSON));
                  // enter and exit transitions
                  builder.setTransitionTypes(3);
                  // never expires
                  builder.setExpirationDuration(-1L);
                  geofences.add(builder.build());
                  // Removing each kept location from the old grid points leaves only the points
                  // that dropped out: old {A,B,C} with new nearest {B,C,D} leaves {A} to
                  // unregister.
                  this.config.getGridPoints().remove(site.getLocation());
               }
            }
         }

         LinkedList staleIds = new LinkedList();
         Iterator pointIterator = this.config.getGridPoints().iterator();

         while(pointIterator.hasNext()) {
            GridPoint point = (GridPoint)pointIterator.next();
            // Ids are rebuilt with the same serialization used for setRequestId so they match the
            // registered fences.
            staleIds.add(SerializationEngine.serializeToString(point, SerializationEngine.SerializationType.BASE64_JSON));
         }

         if(!staleIds.isEmpty()) {
            com.google.android.gms.location.LocationServices.GeofencingApi.removeGeofences(this.client, staleIds);
         }

         // The config is overwritten only when at least one fence is built; with none, stale
         // points are still unregistered but the stored set stays as it was.
         if(!geofences.isEmpty()) {
            this.config.setLastCreated(new Date());
            this.config.setGridPoints(new TreeSet(locations));
            PreferenceUtil.putDocument(PreferenceUtil.PrefName.GEOFENCE_CONFIG, BsonSerializer.toDocument(this.config), this.service.getApplicationContext());
            Intent intent = new Intent(this.service.getApplicationContext(), LanternGeofenceService.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent to
            // LanternGeofenceService, which receives the transition events.
            PendingIntent pendingIntent = PendingIntent.getService(this.service.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            try {
               com.google.android.gms.location.LocationServices.GeofencingApi.addGeofences(this.client, (new GeofencingRequest.Builder()).addGeofences(geofences).build(), pendingIntent)
                       .setResultCallback(new LanternService$GeofenceCallbacks$1(this));
            } catch (SecurityException e) {
               e.printStackTrace();
               if(this.client.isConnected() || this.client.isConnecting()) {
                  this.client.disconnect();
               }

               ConcurrencyUtils.notifyAll(this.service.m_gpsNotifier);
            }
         } else {
            if(this.client.isConnected() || this.client.isConnecting()) {
               this.client.disconnect();
            }

            ConcurrencyUtils.notifyAll(this.service.m_gpsNotifier);
         }
      } else {
         ConcurrencyUtils.notifyAll(this.service.m_gpsNotifier);
      }

   }

   @Override
   public void onConnectionSuspended(int cause) {
   }
}
