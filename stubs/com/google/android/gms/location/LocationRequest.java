/*
 * Stand-in for Google Play services (which can't be had here): what a location request asks for.
 * The stand-in FusedLocationProviderApi reads the kept values: priority picks the
 * LocationManager providers, interval is their minimum time, numUpdates and expirationDuration
 * end the request. Defaults are the real ones.
 */
package com.google.android.gms.location;

public final class LocationRequest
{
    int m_priority = 102; // PRIORITY_BALANCED_POWER_ACCURACY
    long m_interval = 3600000L;
    int m_numUpdates = Integer.MAX_VALUE;
    long m_expirationDuration = Long.MAX_VALUE;

    private LocationRequest()
    {
    }

    public static LocationRequest create()
    {
        return new LocationRequest();
    }

    /** 100 high accuracy, 102 balanced power, 104 low power, 105 no power. */
    public LocationRequest setPriority(int priority)
    {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("invalid quality: " + priority);
        }
        m_priority = priority;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates)
    {
        if (numUpdates <= 0) {
            throw new IllegalArgumentException("invalid numUpdates: " + numUpdates);
        }
        m_numUpdates = numUpdates;
        return this;
    }

    public LocationRequest setInterval(long millis)
    {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        m_interval = millis;
        return this;
    }

    public LocationRequest setExpirationDuration(long millis)
    {
        m_expirationDuration = millis;
        return this;
    }

    @Override
    public String toString()
    {
        return "LocationRequest{priority=" + m_priority + ", interval=" + m_interval
                + ", numUpdates=" + m_numUpdates + ", expirationDuration=" + m_expirationDuration + "}";
    }
}
