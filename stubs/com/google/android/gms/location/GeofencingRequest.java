/*
 * Stand-in for Google Play services (which can't be had here): the geofences handed to the
 * stand-in GeofencingApi.addGeofences, which keeps them.
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingRequest
{
    final List<Geofence> m_geofences;

    private GeofencingRequest(List<Geofence> geofences)
    {
        m_geofences = geofences;
    }

    public static final class Builder
    {
        private final List<Geofence> m_geofences = new ArrayList<Geofence>();

        public Builder()
        {
        }

        public Builder addGeofences(List<Geofence> geofences)
        {
            m_geofences.addAll(geofences);
            return this;
        }

        public GeofencingRequest build()
        {
            return new GeofencingRequest(m_geofences);
        }
    }
}
