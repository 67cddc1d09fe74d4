/*
 * Stand-in for Google Play services (which can't be had here): the real factory builds camera
 * updates that the Google Play services app carries out. These really set the camera: a target
 * and zoom, or the centre of a bounds and the largest zoom (Web Mercator, 256 dp tiles) at which
 * the bounds fit in the map less the padding on each side.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory
{
    /** Used as the map's size when it is not laid out yet. */
    private static final int DEFAULT_SIZE_DP = 320;
    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;

    private CameraUpdateFactory()
    {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom)
    {
        return new CameraUpdate() {
            CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density)
            {
                return CameraPosition.fromLatLngZoom(latLng, clampZoom(zoom));
            }
        };
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding)
    {
        return new CameraUpdate() {
            CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density)
            {
                if (density <= 0) {
                    density = 1;
                }
                double width = widthPx > 0 ? widthPx : DEFAULT_SIZE_DP * density;
                double height = heightPx > 0 ? heightPx : DEFAULT_SIZE_DP * density;
                width = Math.max(1, width - 2 * padding) / density;
                height = Math.max(1, height - 2 * padding) / density;

                double south = mercatorY(bounds.southwest.latitude);
                double north = mercatorY(bounds.northeast.latitude);
                double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
                // fractions of the whole world's width / height
                double fracX = lngSpan / 360;
                double fracY = (north - south) / (2 * Math.PI);

                double zoom = MAX_ZOOM;
                if (fracX > 0) {
                    zoom = Math.min(zoom, log2(width / 256 / fracX));
                }
                if (fracY > 0) {
                    zoom = Math.min(zoom, log2(height / 256 / fracY));
                }

                double centerLat = Math.toDegrees(Math.atan(Math.sinh((south + north) / 2)));
                double centerLng = bounds.southwest.longitude + lngSpan / 2;
                return CameraPosition.fromLatLngZoom(new LatLng(centerLat, centerLng), clampZoom((float)zoom));
            }
        };
    }

    static float clampZoom(float zoom)
    {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double mercatorY(double latitude)
    {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double value)
    {
        return Math.log(value) / Math.log(2);
    }
}
