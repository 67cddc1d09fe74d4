/*
 * Stand-in for Google Play services (which can't be had here): the real UiSettings switch the
 * controls and gestures of the map that the Google Play services app renders. This one only keeps
 * the flags (all on by default, as in the real one).
 */
package com.google.android.gms.maps;

public final class UiSettings
{
    boolean m_zoomControls = true;
    boolean m_compass = true;
    boolean m_scrollGestures = true;
    boolean m_zoomGestures = true;
    boolean m_tiltGestures = true;
    boolean m_rotateGestures = true;

    UiSettings()
    {
    }

    public void setZoomControlsEnabled(boolean enabled)
    {
        m_zoomControls = enabled;
    }

    public void setCompassEnabled(boolean enabled)
    {
        m_compass = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled)
    {
        m_scrollGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled)
    {
        m_zoomGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled)
    {
        m_tiltGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled)
    {
        m_rotateGestures = enabled;
    }
}
