/*
 * Stand-in for Google Play services (which can't be had here): the entry points of the location
 * APIs. The fused location stand-in hands on to android.location.LocationManager; the geofencing
 * stand-in keeps the geofences and answers success (see FusedLocationProviderApi, GeofencingApi).
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices
{
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final GeofencingApi GeofencingApi = new GeofencingApi();

    private LocationServices()
    {
    }
}
