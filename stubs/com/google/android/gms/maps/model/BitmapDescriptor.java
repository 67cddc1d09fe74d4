/*
 * Stand-in for Google Play services (which can't be had here): a marker image, kept as the
 * resource id or the bitmap it was made from (see BitmapDescriptorFactory).
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor
{
    final int m_resourceId;
    final Bitmap m_bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap)
    {
        m_resourceId = resourceId;
        m_bitmap = bitmap;
    }
}
