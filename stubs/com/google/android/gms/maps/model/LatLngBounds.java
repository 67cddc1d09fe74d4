/*
 * Stand-in for Google Play services (which can't be had here): a latitude/longitude rectangle,
 * computed by its Builder the way the real one does it: south/north are the extreme latitudes,
 * and each longitude outside the box widens it on the side (west or east, across the 180th
 * meridian if shorter) that needs the smaller extension.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds
{
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast)
    {
        if (northeast.latitude < southwest.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public String toString()
    {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    public static final class Builder
    {
        private double m_south = Double.POSITIVE_INFINITY;
        private double m_north = Double.NEGATIVE_INFINITY;
        private double m_west = Double.NaN;
        private double m_east = Double.NaN;

        public Builder()
        {
        }

        public Builder include(LatLng point)
        {
            m_south = Math.min(m_south, point.latitude);
            m_north = Math.max(m_north, point.latitude);
            double lng = point.longitude;
            if (Double.isNaN(m_west)) {
                m_west = lng;
                m_east = lng;
            } else if (!containsLongitude(lng)) {
                // distance going west from m_west, and east from m_east, to reach lng
                double toWest = ((m_west - lng) % 360.0 + 360.0) % 360.0;
                double toEast = ((lng - m_east) % 360.0 + 360.0) % 360.0;
                if (toWest < toEast) {
                    m_west = lng;
                } else {
                    m_east = lng;
                }
            }
            return this;
        }

        public LatLngBounds build()
        {
            if (Double.isNaN(m_west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(m_south, m_west), new LatLng(m_north, m_east));
        }

        private boolean containsLongitude(double lng)
        {
            if (m_west <= m_east) {
                return m_west <= lng && lng <= m_east;
            }
            return m_west <= lng || lng <= m_east;
        }
    }
}
