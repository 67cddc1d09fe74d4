/*
 * Stand-in for Google Play services (which can't be had here): a line on the stand-in GoogleMap,
 * which keeps it with its options; remove() takes it off the map's list of lines. Nothing is drawn.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline
{
    private final PolylineOptions m_options;
    private final List<Polyline> m_owner;

    /**
     * Made by the stand-in GoogleMap.addPolyline: owner is the map's list of lines.
     */
    public Polyline(PolylineOptions options, List<Polyline> owner)
    {
        m_options = options;
        m_owner = owner;
    }

    public void remove()
    {
        m_owner.remove(this);
    }
}
