/*
 * Stand-in for Google Play services (which can't be had here): the real CameraUpdate is an opaque
 * handle into the Google Play services app. This one computes the new camera position itself
 * (see CameraUpdateFactory), and GoogleMap.moveCamera applies it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate
{
    CameraUpdate()
    {
    }

    /**
     * The position after this update, from the current one and the map's visible size in pixels
     * (zero or less when the map is not laid out yet).
     */
    abstract CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density);
}
