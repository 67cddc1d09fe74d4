/*
 * Stand-in for Google Play services (which can't be had here): a line on the stand-in GoogleMap,
 * which keeps it with its options. Nothing is drawn.
 */
package com.google.android.gms.maps.model;

public final class Polyline
{
    private final PolylineOptions m_options;

    /**
     * Made by the stand-in GoogleMap.addPolyline.
     */
    public Polyline(PolylineOptions options)
    {
        m_options = options;
    }
}
