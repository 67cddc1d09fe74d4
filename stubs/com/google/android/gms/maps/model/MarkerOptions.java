/*
 * Stand-in for Google Play services (which can't be had here): the description of a marker that
 * the stand-in GoogleMap keeps (position, icon, anchor, title, visibility).
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions
{
    LatLng m_position;
    BitmapDescriptor m_icon;
    float m_anchorU = 0.5f;
    float m_anchorV = 1.0f;
    String m_title;
    boolean m_visible = true;

    public MarkerOptions()
    {
    }

    public MarkerOptions position(LatLng position)
    {
        m_position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon)
    {
        m_icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v)
    {
        m_anchorU = u;
        m_anchorV = v;
        return this;
    }

    public MarkerOptions title(String title)
    {
        m_title = title;
        return this;
    }

    public MarkerOptions visible(boolean visible)
    {
        m_visible = visible;
        return this;
    }
}
