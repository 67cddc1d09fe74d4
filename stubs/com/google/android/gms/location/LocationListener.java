/*
 * Stand-in for Google Play services (which can't be had here): receives the locations that
 * FusedLocationProviderApi's stand-in forwards from android.location.LocationManager.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener
{
    void onLocationChanged(Location location);
}
