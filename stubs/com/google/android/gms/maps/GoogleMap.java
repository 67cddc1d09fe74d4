/*
 * Stand-in for Google Play services (which can't be had here): the real GoogleMap drives the map
 * that the Google Play services app renders. This one draws nothing; it keeps what is asked of it
 * (markers, polylines, camera position, map type, padding, click listeners, UI settings), and
 * moveCamera really moves the camera it reports.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap
{
    public interface OnMapClickListener
    {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener
    {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView m_view;
    private final UiSettings m_uiSettings = new UiSettings();
    private final List<Marker> m_markers = new ArrayList<Marker>();
    private final List<Polyline> m_polylines = new ArrayList<Polyline>();
    /** A new map looks at (0, 0) at zoom 2 in normal type (1), as the real one does. */
    private CameraPosition m_camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2.0f);
    private int m_mapType = 1;
    private final int[] m_padding = new int[4];
    private OnMapClickListener m_mapClickListener;
    private OnMarkerClickListener m_markerClickListener;

    GoogleMap(MapView view, GoogleMapOptions options)
    {
        m_view = view;
        if (options != null) {
            m_mapType = options.m_mapType;
            options.applyTo(m_uiSettings);
        }
    }

    public CameraPosition getCameraPosition()
    {
        return m_camera;
    }

    public void moveCamera(CameraUpdate update)
    {
        int width = m_view.getWidth() - m_padding[0] - m_padding[2];
        int height = m_view.getHeight() - m_padding[1] - m_padding[3];
        m_camera = update.apply(m_camera, width, height, m_view.getResources().getDisplayMetrics().density);
    }

    public void setMapType(int type)
    {
        m_mapType = type;
    }

    public void setPadding(int left, int top, int right, int bottom)
    {
        m_padding[0] = left;
        m_padding[1] = top;
        m_padding[2] = right;
        m_padding[3] = bottom;
    }

    public Marker addMarker(MarkerOptions options)
    {
        Marker marker = new Marker(options, m_markers);
        m_markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options)
    {
        Polyline polyline = new Polyline(options, m_polylines);
        m_polylines.add(polyline);
        return polyline;
    }

    public void setOnMapClickListener(OnMapClickListener listener)
    {
        m_mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener)
    {
        m_markerClickListener = listener;
    }

    /** Removes every marker and polyline; the camera, type and settings stay. */
    public void clear()
    {
        m_markers.clear();
        m_polylines.clear();
    }

    public UiSettings getUiSettings()
    {
        return m_uiSettings;
    }
}
