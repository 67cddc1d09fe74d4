/*
 * Stand-in for Google Play services (which can't be had here): what a location request asks for.
 * The stand-in FusedLocationProviderApi reads the kept values: interval is the providers' minimum
 * time, numUpdates and expirationDuration end the request.
 */
package com.google.android.gms.location;

public final class LocationRequest
{
    long m_interval;
    int m_numUpdates;
    long m_expirationDuration;

    private LocationRequest()
    {
    }

    public static LocationRequest create()
    {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority)
    {
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates)
    {
        m_numUpdates = numUpdates;
        return this;
    }

    public LocationRequest setInterval(long millis)
    {
        m_interval = millis;
        return this;
    }

    public LocationRequest setExpirationDuration(long millis)
    {
        m_expirationDuration = millis;
        return this;
    }
}
