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
            if (geofences != null) {
                for (Geofence geofence : geofences) {
                    if (geofence != null) {
                        m_geofences.add(geofence);
                    }
                }
            }
            return this;
        }

        public GeofencingRequest build()
        {
            if (m_geofences.isEmpty()) {
                throw new IllegalArgumentException("No geofence has been added to this request.");
            }
            return new GeofencingRequest(new ArrayList<Geofence>(m_geofences));
        }
    }
}
