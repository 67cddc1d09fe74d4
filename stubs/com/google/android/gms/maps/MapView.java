/*
 * Stand-in for Google Play services (which can't be had here): the real MapView renders map tiles
 * through the Google Play services app on a device. This one is a plain placeholder view that
 * shows a solid colour background and hands a GoogleMap stand-in (which keeps its markers, lines,
 * camera, map type, padding and listeners) to getMapAsync callbacks, posted to the main looper.
 * The lifecycle calls are accepted and do nothing.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout
{
    /** The placeholder's colour: the light beige of an empty map. */
    private static final int BACKGROUND = 0xFFE8E4DC;

    private final GoogleMap m_map;

    public MapView(Context context)
    {
        this(context, (GoogleMapOptions)null);
    }

    public MapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        m_map = new GoogleMap(this, null);
        setBackgroundColor(BACKGROUND);
    }

    public MapView(Context context, GoogleMapOptions options)
    {
        super(context);
        m_map = new GoogleMap(this, options);
        setBackgroundColor(BACKGROUND);
    }

    public void onCreate(Bundle savedInstanceState)
    {
    }

    public void onResume()
    {
    }

    public void onPause()
    {
    }

    public void onDestroy()
    {
    }

    public void onLowMemory()
    {
    }

    public void onSaveInstanceState(Bundle outState)
    {
    }

    /**
     * Calls back on the main looper, as the real one does once the map is loaded.
     */
    public void getMapAsync(final OnMapReadyCallback callback)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run()
            {
                callback.onMapReady(m_map);
            }
        });
    }
}
