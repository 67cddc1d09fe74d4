/*
 * Stand-in for Google Play services (which can't be had here): a circular region whose
 * transitions the Google Play services app would watch. The stand-in keeps only its request id;
 * GeofencingApi only keeps geofences, and transitions reach the app as intents that a test or
 * run makes (see GeofencingEvent for their format).
 */
package com.google.android.gms.location;

public interface Geofence
{
    String getRequestId();

    final class Builder
    {
        private String m_requestId;

        public Builder()
        {
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius)
        {
            return this;
        }

        public Builder setRequestId(String requestId)
        {
            m_requestId = requestId;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes)
        {
            return this;
        }

        public Builder setExpirationDuration(long millis)
        {
            return this;
        }

        public Geofence build()
        {
            final String requestId = m_requestId;
            return new Geofence() {
                public String getRequestId()
                {
                    return requestId;
                }
            };
        }
    }
}
