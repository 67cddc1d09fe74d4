/*
 * Stand-in for Google Play services (which can't be had here): the description of a line that
 * the stand-in GoogleMap keeps (points, colour, width).
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions
{
    final List<LatLng> m_points = new ArrayList<LatLng>();
    int m_color = 0xFF000000;
    float m_width = 10.0f;

    public PolylineOptions()
    {
    }

    public PolylineOptions addAll(Iterable<LatLng> points)
    {
        for (LatLng point : points) {
            m_points.add(point);
        }
        return this;
    }

    public PolylineOptions color(int color)
    {
        m_color = color;
        return this;
    }

    public PolylineOptions width(float width)
    {
        m_width = width;
        return this;
    }
}
