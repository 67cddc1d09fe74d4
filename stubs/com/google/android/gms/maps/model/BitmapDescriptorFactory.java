/*
 * Stand-in for Google Play services (which can't be had here): makes marker images for the
 * stand-in map. They only keep their source; nothing is decoded or drawn.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory
{
    private BitmapDescriptorFactory()
    {
    }

    public static BitmapDescriptor fromResource(int resourceId)
    {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image)
    {
        return new BitmapDescriptor(0, image);
    }
}
