/*
 * Stand-in for Google Play services (which can't be had here): the options a MapView is built
 * with. The stand-in MapView hands the map type and the control/gesture flags to its GoogleMap
 * and UiSettings; a flag left unset keeps the default (on).
 */
package com.google.android.gms.maps;

public final class GoogleMapOptions
{
    int m_mapType = 1;
    private Boolean m_zoomControls;
    private Boolean m_compass;
    private Boolean m_scrollGestures;
    private Boolean m_zoomGestures;
    private Boolean m_tiltGestures;
    private Boolean m_rotateGestures;

    public GoogleMapOptions()
    {
    }

    public GoogleMapOptions mapType(int mapType)
    {
        m_mapType = mapType;
        return this;
    }

    public GoogleMapOptions zoomControlsEnabled(boolean enabled)
    {
        m_zoomControls = enabled;
        return this;
    }

    public GoogleMapOptions compassEnabled(boolean enabled)
    {
        m_compass = enabled;
        return this;
    }

    public GoogleMapOptions scrollGesturesEnabled(boolean enabled)
    {
        m_scrollGestures = enabled;
        return this;
    }

    public GoogleMapOptions zoomGesturesEnabled(boolean enabled)
    {
        m_zoomGestures = enabled;
        return this;
    }

    public GoogleMapOptions tiltGesturesEnabled(boolean enabled)
    {
        m_tiltGestures = enabled;
        return this;
    }

    public GoogleMapOptions rotateGesturesEnabled(boolean enabled)
    {
        m_rotateGestures = enabled;
        return this;
    }

    void applyTo(UiSettings settings)
    {
        if (m_zoomControls != null) {
            settings.setZoomControlsEnabled(m_zoomControls);
        }
        if (m_compass != null) {
            settings.setCompassEnabled(m_compass);
        }
        if (m_scrollGestures != null) {
            settings.setScrollGesturesEnabled(m_scrollGestures);
        }
        if (m_zoomGestures != null) {
            settings.setZoomGesturesEnabled(m_zoomGestures);
        }
        if (m_tiltGestures != null) {
            settings.setTiltGesturesEnabled(m_tiltGestures);
        }
        if (m_rotateGestures != null) {
            settings.setRotateGesturesEnabled(m_rotateGestures);
        }
    }
}
