/*
 * Stand-in for Google Play services (which can't be had here): a marker on the stand-in
 * GoogleMap. It keeps its options; remove() takes it off the map's list of markers and
 * showInfoWindow() only records that its info window is shown.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker
{
    private final MarkerOptions m_options;
    private final List<Marker> m_owner;
    private boolean m_infoWindowShown;

    /**
     * Made by the stand-in GoogleMap.addMarker: owner is the map's list of markers.
     */
    public Marker(MarkerOptions options, List<Marker> owner)
    {
        m_options = options;
        m_owner = owner;
    }

    public void remove()
    {
        m_owner.remove(this);
        m_infoWindowShown = false;
    }

    public void showInfoWindow()
    {
        m_infoWindowShown = true;
    }
}
