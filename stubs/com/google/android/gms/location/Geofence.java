/*
 * Stand-in for Google Play services (which can't be had here): a circular region whose
 * transitions the Google Play services app would watch. The stand-in GeofencingApi only keeps
 * geofences; transitions reach the app as intents that a test or run makes (see
 * GeofencingEvent for their format).
 */
package com.google.android.gms.location;

public interface Geofence
{
    String getRequestId();

    final class Builder
    {
        private String m_requestId;
        private double m_latitude;
        private double m_longitude;
        private float m_radius;
        private boolean m_regionSet;
        private int m_transitionTypes;
        private long m_expirationDuration = Long.MIN_VALUE;

        public Builder()
        {
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius)
        {
            m_latitude = latitude;
            m_longitude = longitude;
            m_radius = radius;
            m_regionSet = true;
            return this;
        }

        public Builder setRequestId(String requestId)
        {
            m_requestId = requestId;
            return this;
        }

        /** 1 enter, 2 exit, 4 dwell, or'ed together. */
        public Builder setTransitionTypes(int transitionTypes)
        {
            m_transitionTypes = transitionTypes;
            return this;
        }

        /** -1 never expires. */
        public Builder setExpirationDuration(long millis)
        {
            m_expirationDuration = millis;
            return this;
        }

        public Geofence build()
        {
            if (m_requestId == null) {
                throw new IllegalArgumentException("Request ID not set.");
            }
            if (m_transitionTypes == 0) {
                throw new IllegalArgumentException("Transitions types not set.");
            }
            if (!m_regionSet) {
                throw new IllegalArgumentException("Geofence region not set.");
            }
            if (m_expirationDuration == Long.MIN_VALUE) {
                throw new IllegalArgumentException("Expiration not set.");
            }
            return new Region(m_requestId, m_latitude, m_longitude, m_radius, m_transitionTypes, m_expirationDuration);
        }

        /** Only a request id is known: a geofence named in a GeofencingEvent intent but not kept. */
        static Geofence named(String requestId)
        {
            return new Region(requestId, 0, 0, 0, 0, -1L);
        }

        private static final class Region implements Geofence
        {
            final String m_requestId;
            final double m_latitude;
            final double m_longitude;
            final float m_radius;
            final int m_transitionTypes;
            final long m_expirationDuration;

            Region(String requestId, double latitude, double longitude, float radius, int transitionTypes, long expirationDuration)
            {
                m_requestId = requestId;
                m_latitude = latitude;
                m_longitude = longitude;
                m_radius = radius;
                m_transitionTypes = transitionTypes;
                m_expirationDuration = expirationDuration;
            }

            public String getRequestId()
            {
                return m_requestId;
            }

            @Override
            public String toString()
            {
                return "Geofence[" + m_requestId + " " + m_latitude + ", " + m_longitude + " r=" + m_radius
                        + " transitions=" + m_transitionTypes + " expires=" + m_expirationDuration + "]";
            }
        }
    }
}
