/*
 * Stand-in for Google Play services (which can't be had here): where the stand-in map's camera
 * looks (target) and how close (zoom).
 */
package com.google.android.gms.maps.model;

public final class CameraPosition
{
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom)
    {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom)
    {
        return new CameraPosition(target, zoom);
    }
}
