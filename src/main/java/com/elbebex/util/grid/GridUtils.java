/*
 * Static geometry helpers for GridPoint and GridRect. They compute spherical distances in meters
 * on a sphere of radius 6371000, planar distances on long coordinates, and a bounding box around a
 * point and radius. They also interpolate a spline along a point list and test whether a point
 * lies in a polygon by ray casting through rayCastIntersect.
 */
package com.elbebex.util.grid;

import com.elbebex.util.CollectionUtils;

import java.util.List;

public abstract class GridUtils {

	private static final double RADIUS_EARTH = 6371000;


	/**
	 * Haversine formula: a is the squared half-chord, c is the central angle in radians, and the
	 * radius scales c to meters.
	 */
	public static double calculateDistance(double dLatitude1, double dLongitude1, double dLatitude2, double dLongitude2) {
	    double latDistance = Math.toRadians(dLatitude2 - dLatitude1);
	    double lonDistance = Math.toRadians(dLongitude2 - dLongitude1);
	    
	    double a = (Math.sin(latDistance / 2) * Math.sin(latDistance / 2))
	            + (Math.cos(Math.toRadians(dLatitude1)) * Math.cos(Math.toRadians(dLatitude2))
	            * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2));
	    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

	    return RADIUS_EARTH * c;
	}


	public static double distance(long x1, long y1, long x2, long y2) {
		return Math.sqrt(Math.pow((x2 - x1), 2) + Math.pow((y2 - y1), 2));
	}


	/**
	 * Perpendicular distance from (iX0,iY0) to the line through the other two points: the
	 * magnitude of the cross product divided by the segment length. If the second and third points
	 * are equal, the divisor is zero and the result is NaN or infinite.
	 */
	public static double distance(long iX0, long iY0, long iX1, long iY1, long iX2, long iY2) {
		return (double) Math.abs((iX2 - iX1) * (iY1 - iY0) - (iX1 - iX0) * (iY2 - iY1)) / GridUtils.distance(iX1, iY1, iX2, iY2);
	}


	/**
	 * dRadius is in meters. For example, 1000 m is about 0.009 degrees of latitude; at latitude
	 * 60, cos is 0.5, so it is about 0.018 degrees of longitude. The bounds are clamped to ±90 and
	 * ±180.
	 */
	public static GridRect expandToRect(GridPoint gp, double dRadius) {
		// angle in radians
		double dRadiusLatitudeRadians = dRadius / RADIUS_EARTH;
		double dRadiusLongitudeRadians = dRadius / (RADIUS_EARTH * Math.cos(Math.toRadians(gp.getLatitudeDouble())));

		// degrees latitude are even; degrees longitude are smaller the further you are from the equator
		double dRadiusLatitudeDegrees = Math.toDegrees(dRadiusLatitudeRadians);
		double dRadiusLongitudeDegrees = Math.toDegrees(dRadiusLongitudeRadians);

		// construct a GridRect
		return new GridRect(
						Math.min(90, gp.getLatitudeDouble() + dRadiusLatitudeDegrees),
						Math.max(-90, gp.getLatitudeDouble() - dRadiusLatitudeDegrees),
						Math.max(-180, gp.getLongitudeDouble() - dRadiusLongitudeDegrees),
						Math.min(180, gp.getLongitudeDouble() + dRadiusLongitudeDegrees));
	}


	/**
	 * interpolates a point at a fractional index of the list using a Catmull-Rom spline
	 * through the four surrounding points
	 */
	public static GridPoint interpolate(List lPoints, double dPercent) {
		GridPoint gpResult;
		// dPercent is a fractional list index. The small bias moves values like 2.999999 onto
		// index 3, and a fraction under 0.0001 returns that point with no blending.
		double dIndex = dPercent + 0.00001;
		int iIndex = (int) dIndex;
		if (dIndex - iIndex < 0.0001) {
			gpResult = (GridPoint) CollectionUtils.getClosest(lPoints, iIndex);

		} else {
			GridPoint agp[] = new GridPoint[] {(GridPoint) CollectionUtils.getClosest(lPoints, iIndex - 1),
																		(GridPoint) CollectionUtils.getClosest(lPoints, iIndex),
																		(GridPoint) CollectionUtils.getClosest(lPoints, iIndex + 1),
																		(GridPoint) CollectionUtils.getClosest(lPoints, iIndex + 2)};

			double t = Math.max(0, Math.min(dIndex - iIndex, 1.0));
			double t2 = t * t;
			double t3 = t * t * t;
			// The Catmull-Rom weights sum to 1 for every t. t=0 gives 0,1,0,0 and t=1 gives
			// 0,0,1,0, so the curve passes through points iIndex and iIndex+1; at t=0.5 the
			// weights are -0.0625, 0.5625, 0.5625, -0.0625.
			double a[] = new double[] {(-0.5 * t3 + 1.0 * t2 + -0.5 * t),
																		(1.5 * t3 + -2.5 * t2 + 1.0),
																		(-1.5* t3 + 2.0 * t2 + 0.5 * t),
																		(0.5 * t3 - 0.5 * t2 + 0.0)};

			gpResult = new GridPoint(
							a[0] * agp[0].getLatitudeDouble() + a[1] * agp[1].getLatitudeDouble() + a[2] * agp[2].getLatitudeDouble() + a[3] * agp[3].getLatitudeDouble(),
							a[0] * agp[0].getLongitudeDouble() + a[1] * agp[1].getLongitudeDouble() + a[2] * agp[2].getLongitudeDouble() + a[3] * agp[3].getLongitudeDouble());
		}
		return gpResult;
	}


	public static boolean isPointInPolygon(GridPoint gp, List lPolygonCoordinates) {
	  boolean bResult = false;
	  if (!CollectionUtils.isEmpty(lPolygonCoordinates)) {
			int iNumberIntersections = 0;
		  // Only consecutive entries form edges and the last point is not joined to the first, so
		  // a closed ring must repeat its first point at the end. An odd crossing count means the
		  // point is inside.
		  for (int i = 0; i < lPolygonCoordinates.size() - 1; i++) {
		  	if (rayCastIntersect(gp, (GridPoint) lPolygonCoordinates.get(i), (GridPoint) lPolygonCoordinates.get(i + 1))) {
		  		iNumberIntersections++;
		  	}
		  }
		  if (iNumberIntersections % 2 == 1) {
		  	bResult = true;
		  }
	  }
	  return bResult;
	}


	public static double metersPerDegreeLatitude() {
		// Equals 6371000 × π / 180, one degree of arc on the sphere that calculateDistance uses.
		return 111194.92664455873;
	}


	public static double metersPerDegreeLongitude(double dLatititude) {
		return calculateDistance(dLatititude, 0.0, dLatititude, 1.0);
	}

	/**
	 * Casts a ray from gpPoint toward increasing longitude and tests whether it crosses segment
	 * A–B, with latitude as y and longitude as x.
	 */
	public static boolean rayCastIntersect(GridPoint gpPoint, GridPoint gpA, GridPoint gpB) {
	  double dA = gpA.getLatitude();
	  double dB = gpB.getLatitude();

	  double dX1 = gpA.getLongitude();
	  double dX2 = gpB.getLongitude();

	  double dPX = gpPoint.getLongitude();
	  double dPY = gpPoint.getLatitude();

	  // No crossing when both ends lie strictly north, strictly south or strictly west of the
	  // point.
	  if (((dA > dPY) && (dB > dPY)) || (dA < dPY) && (dB < dPY) || (dX1 < dPX) && (dX2 < dPX)) {
	  	return false;
	  }

	  // For a vertical edge, the ray crosses only when the edge lies east of the point.
	  if (dX1 == dX2) {
	  	return dX1 > dPX;
	  }

	  // Solves the edge's line, lat = m·lon + bee, for the longitude at the point's latitude.
	  double m = (dA - dB) / (dX1 - dX2);
	  double bee = dA - (m * dX1);
	  double x = (dPY - bee) / m;

	  return x > dPX;
	}
}
