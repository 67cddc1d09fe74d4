/*
 * Stand-in for Google Play services (which can't be had here): the real API has the Google Play
 * services app watch geofences and start the given PendingIntent on a transition. This one keeps
 * the geofences (with their PendingIntent) by request id and answers success; removeGeofences
 * drops them by id. Nothing watches them: a test or run sends a transition itself by starting
 * the geofence service with an intent in the format GeofencingEvent describes.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GeofencingApi
{
    /** Kept geofences by request id; an id added again replaces the older one. */
    private final Map<String, Geofence> m_geofences = new LinkedHashMap<String, Geofence>();
    private final Map<String, PendingIntent> m_intents = new LinkedHashMap<String, PendingIntent>();

    GeofencingApi()
    {
    }

    public PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent pendingIntent)
    {
        synchronized (m_geofences) {
            for (Geofence geofence : request.m_geofences) {
                m_geofences.put(geofence.getRequestId(), geofence);
                m_intents.put(geofence.getRequestId(), pendingIntent);
            }
        }
        return new PendingResult<Status>(new Status());
    }

    public PendingResult<Status> removeGeofences(GoogleApiClient client, List<String> geofenceRequestIds)
    {
        synchronized (m_geofences) {
            for (String id : geofenceRequestIds) {
                m_geofences.remove(id);
                m_intents.remove(id);
            }
        }
        return new PendingResult<Status>(new Status());
    }

    /** The kept geofence with this id, or null. */
    Geofence find(String requestId)
    {
        synchronized (m_geofences) {
            return m_geofences.get(requestId);
        }
    }
}
