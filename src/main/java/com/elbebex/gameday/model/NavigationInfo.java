/*
 * Holds a route's duration in seconds and its polyline of points, and computes the bounding box
 * that covers every point in that polyline.
 */
package com.elbebex.gameday.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.LatLngBounds.Builder;
import com.elbebex.util.CollectionUtils;

import java.util.List;

public class NavigationInfo
{
   public NavigationInfo(Long lDurationSeconds, List listPolyline)
   {
      m_lDurationSeconds = lDurationSeconds;
      m_listPolyline = listPolyline;
   }

   public Long getDurationSeconds()
   {
      return m_lDurationSeconds;
   }

   public List getPolyline()
   {
      return m_listPolyline;
   }

   public LatLngBounds getPolylineBounds()
   {
      LatLngBounds bounds = null;
      List listPolyline = getPolyline();

      // A null or empty polyline returns null instead of building bounds from no points.
      if (!CollectionUtils.isEmpty(listPolyline))
      {
         Builder builder = LatLngBounds.builder();

         for (Object polylineObj : listPolyline)
         {
            // Each element must be a LatLng; any other element throws ClassCastException here,
            // because the list is raw.
            LatLng latLng = (LatLng)polylineObj;
            builder.include(latLng);
         }

         bounds = builder.build();
      }

      return bounds;
   }

   private final Long m_lDurationSeconds;
   private final List m_listPolyline;
}
