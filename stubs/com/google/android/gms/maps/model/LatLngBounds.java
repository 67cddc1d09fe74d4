/*
 * Stand-in for Google Play services (which can't be had here): a latitude/longitude rectangle;
 * its Builder takes the extreme latitudes and longitudes of the points it includes.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds
{
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast)
    {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public static final class Builder
    {
        private double m_south = Double.POSITIVE_INFINITY;
        private double m_north = Double.NEGATIVE_INFINITY;
        private double m_west = Double.POSITIVE_INFINITY;
        private double m_east = Double.NEGATIVE_INFINITY;

        public Builder()
        {
        }

        public Builder include(LatLng point)
        {
            m_south = Math.min(m_south, point.latitude);
            m_north = Math.max(m_north, point.latitude);
            m_west = Math.min(m_west, point.longitude);
            m_east = Math.max(m_east, point.longitude);
            return this;
        }

        public LatLngBounds build()
        {
            return new LatLngBounds(new LatLng(m_south, m_west), new LatLng(m_north, m_east));
        }
    }
}
