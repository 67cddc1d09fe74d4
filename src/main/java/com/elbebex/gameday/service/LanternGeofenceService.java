package com.elbebex.gameday.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.elbebex.util.CollectionUtils;

/**
 * Handles all the geofence transitions. The main purpose of this is to tell the {@link LanternService}
 * that it has entered/exited a Geofence, so that all the data behind the Geofences is going to swap
 * out.
 */
public class LanternGeofenceService extends IntentService
{
	public LanternGeofenceService()
	{
		super("LanternGeofenceService");		
	}

	/**
	 * Fires off the intents for a change in geofence position: {@link LanternService#siteEntered} or {@link LanternService#siteExited}
	 */
	@Override
	protected void onHandleIntent(Intent intent)
	{
		 GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
		     // The event is handled only when hasError() returns false; otherwise the intent is dropped.
		     if (!geofencingEvent.hasError()) {
		    	 // Only the first geofence from getTriggeringGeofences() is used. If there is none, siteEntered is sent
		    	 // without siteLocation.
		    	 Geofence events = (Geofence) CollectionUtils.getFirst(geofencingEvent.getTriggeringGeofences());
		    	 int transition = geofencingEvent.getGeofenceTransition();
		    	 
		    	 // Transition 1 is handled as an entry and 2 as an exit. Any other value starts
		    	 // nothing.
		    	 if (transition == 1) {
		    		 System.out.println("Entered Geofence");
		    		
		    		 Intent serviceIntent = new Intent(this, LanternService.class);
		    		 serviceIntent.putExtra(LanternService.siteEntered, true);
		    		 
		    		 if (events != null)
		    		 {
		    			 serviceIntent.putExtra(LanternService.siteLocation, events.getRequestId());
		    		 } 	
		    		 
		    		 startService(serviceIntent);		    		 
		    	 }
		    	 else if (transition == 2) {
		    		 System.out.println("Exited Geofence");
		    		 Intent serviceIntent = new Intent(this, LanternService.class);
		    		 serviceIntent.putExtra(LanternService.siteExited, true);
		    		 
		    		 startService(serviceIntent);
		    	 }
		     }
	}
}
