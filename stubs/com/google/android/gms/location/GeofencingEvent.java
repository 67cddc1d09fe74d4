/*
 * Stand-in for Google Play services (which can't be had here): the real event is decoded from the
 * intent that the Google Play services app sends on a geofence transition. Nothing sends one
 * here; a test or run starts the geofence service (LanternGeofenceService) with an intent whose
 * extras are:
 *   "gms.geofence.transition"  int       1 enter, 2 exit, 4 dwell (absent: -1)
 *   "gms.geofence.ids"         String[]  request ids of the triggering geofences (absent: null)
 *   "gms.geofence.error"       int       optional error code; present means hasError()
 * A triggering id that the stand-in GeofencingApi keeps gives that Geofence; any other id gives a
 * Geofence with only that request id.
 */
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent
{
    static final String EXTRA_TRANSITION = "gms.geofence.transition";
    static final String EXTRA_IDS = "gms.geofence.ids";
    static final String EXTRA_ERROR = "gms.geofence.error";

    private final int m_errorCode;
    private final int m_transition;
    private final List<Geofence> m_triggering;

    private GeofencingEvent(int errorCode, int transition, List<Geofence> triggering)
    {
        m_errorCode = errorCode;
        m_transition = transition;
        m_triggering = triggering;
    }

    public static GeofencingEvent fromIntent(Intent intent)
    {
        if (intent == null) {
            return null;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR, -1);
        int transition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        List<Geofence> triggering = null;
        String[] ids = intent.getStringArrayExtra(EXTRA_IDS);
        if (ids != null) {
            triggering = new ArrayList<Geofence>(ids.length);
            for (String id : ids) {
                Geofence kept = LocationServices.GeofencingApi.find(id);
                triggering.add(kept != null ? kept : new Geofence.Builder().setRequestId(id).build());
            }
        }
        return new GeofencingEvent(errorCode, transition, triggering);
    }

    public boolean hasError()
    {
        return m_errorCode != -1;
    }

    public int getGeofenceTransition()
    {
        return m_transition;
    }

    public List<Geofence> getTriggeringGeofences()
    {
        return m_triggering;
    }
}
