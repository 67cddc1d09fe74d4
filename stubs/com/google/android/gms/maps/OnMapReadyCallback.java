/*
 * Stand-in for Google Play services (which can't be had here): the callback that MapView's
 * stand-in calls with its GoogleMap stand-in.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback
{
    void onMapReady(GoogleMap googleMap);
}
