package com.elbebex.util.grid;

import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.message.MessageUtil;

import java.io.Serializable;
import java.util.Locale;

/**
 * Grid point on the earth in space in Latitude & Longitude using units of microdegrees (millionths of a degree).
 *
 * All argument for latitude & longitude are in microdegrees unless otherwise noted.
 */
public class GridPoint implements Serializable, Comparable {

	/**
	 * Points are compared field by field in equals and hashCode, so any change to the fields
	 * changes what serialized data holds.
	 */
	private static final long serialVersionUID = 1L;

	public static final GridPoint KC = new GridPoint(39.046575, -94.608679);

	private int m_iLatitude;
	private int m_iLongitude;

	/**
	 * create an un-initialized point
	 */
	public GridPoint()
	{
	}


	/**
	 * create an initialized point
	 *
	 * @param dLatitude		latitude in degrees
	 * @param dLongitude	longitude in degrees
	 */
	public GridPoint(double dLatitude, double dLongitude) {
		// The cast truncates toward zero instead of rounding: 39.0465759 becomes 39046575 and
		// -94.6086799 becomes -94608679.
		m_iLatitude = (int) (dLatitude * 1E6);
		m_iLongitude = (int) (dLongitude * 1E6);
	}
	/**
	 * create an initialized point
	 *
	 * @param iLatitude		latitude in microdegrees
	 * @param iLongitude	longitude in microdegrees
	 */
	public GridPoint(int iLatitude, int iLongitude) {
		m_iLatitude = iLatitude;
		m_iLongitude = iLongitude;
	}


	/**
	 * A null point yields Double.MAX_VALUE meters, so it ranks farther than any real point.
	 */
	public static double distance(GridPoint p1, GridPoint p2) {
		if (p1 == null || p2 == null)
			return Double.MAX_VALUE;
		return GridUtils.calculateDistance(p1.getLatitudeDouble(), p1.getLongitudeDouble(), p2.getLatitudeDouble(), p2.getLongitudeDouble());
	}


	/**
	 * A null point counts as zero.
	 */
	public static boolean isZero(GridPoint pt) {
		return pt == null || (pt.getLatitude() == 0 && pt.getLongitude() == 0);
	}


	/**
	 * Orders by longitude first, then latitude. Both fields take part, which keeps the ordering
	 * consistent with equals.
	 */
	public int compareTo(GridPoint that)
	{
		int iResult = NullSafeUtils.compare(this.getLongitude(), that.getLongitude());
		if (iResult == 0)
			iResult = NullSafeUtils.compare(this.getLatitude(), that.getLatitude());
		return iResult;
	}


	@Override
	public int compareTo(Object obj) {
		return compareTo((GridPoint) obj);
	}


	public double distance(GridPoint gpOther) {
		return GridUtils.calculateDistance(getLatitudeDouble(), getLongitudeDouble(), gpOther.getLatitudeDouble(), gpOther.getLongitudeDouble());
	}

	/**
	 * Converts meters to miles at 1609.344 meters per mile. ipPrecision sets the digits after the
	 * point, so 2 gives "%.2f".
	 */
	public String distanceDisplayMiles(GridPoint gpOther, int ipPrecision) {
		return MessageUtil.getMessage("lantern-util", "distance_miles", String.format("%." + ipPrecision + "f", GridUtils.calculateDistance(getLatitudeDouble(), getLongitudeDouble(), gpOther.getLatitudeDouble(), gpOther.getLongitudeDouble()) / 1609.344));
	}


	@Override
	public boolean equals(Object o)
	{
		boolean bResult = true;
		if (this == o) {
			bResult = true;
		} else if (o == null) {
			bResult = false;
		} else if (getClass() != o.getClass()) {
			bResult = false;
		} else {
			final GridPoint that = (GridPoint) o;
			if (this.m_iLatitude != that.m_iLatitude) {
				bResult = false;
			} else if (this.m_iLongitude != that.m_iLongitude) {
				bResult = false;
			}
		}
		return bResult;
	}


	/**
	 * get the latitude of this GridPoint in microdegrees
	 *
	 * @return	latitude
	 */
	public int getLatitude()
	{
		return m_iLatitude;
	}


	public double getLatitudeDouble() {
		return getLatitude() / 1E6;
	}


	/**
	 * get the longitude of this GridPOint in microdegrees
	 *
	 * @return	longitude
	 */
	public int getLongitude()
	{
		return m_iLongitude;
	}


	public double getLongitudeDouble() {
		return getLongitude() / 1E6;
	}


	/**
	 * Snaps down to a multiple of iMicrodegrees, the south-west corner of the cell holding this
	 * point. Integer division truncates toward zero, so negative values need one extra step down.
	 * With 1000000, latitude -2500000 gives -2000000, then -3000000. Exact multiples are kept.
	 */
	public GridPoint getSection(int iMicrodegrees) {
		int iLatitude = (getLatitude() / iMicrodegrees) * iMicrodegrees;
		if (iLatitude != getLatitude() && getLatitude() < 0)
			iLatitude -= iMicrodegrees;
		int iLongitude = (getLongitude() / iMicrodegrees) * iMicrodegrees;
		if (iLongitude != getLongitude() && getLongitude() < 0)
			iLongitude -= iMicrodegrees;
		return new GridPoint(iLatitude, iLongitude);
	}


	/**
	 * Uses the same two fields as equals.
	 */
	@Override
	public int hashCode()
	{
		int iResult = 31 + this.m_iLatitude;
		return 31 * iResult + this.m_iLongitude;
	}


	/**
	 * is this point at zero (latitude==0 and longitude==0)
	 *
	 * @return	true if this point is zero, false if not
	 */
	public boolean isZero()
	{
		return isZero(this);
	}


	/**
	 * set the latitude
	 * @param dLatitude	latitude in degrees
	 */
	public void setLatitude(double dLatitude) {
		m_iLatitude = (int) (1E6 * dLatitude);
	}

	/**
	 * set the latitude
	 *
	 * @param iLatitude	latitude in microdegrees
	 */
	public void setLatitude(int iLatitude)
	{
		this.m_iLatitude = iLatitude;
	}


	/**
	 * set the longitude
	 *
	 * @param dLongitude	longitude in degrees
	 */
	public void setLongitude(double dLongitude) {
		m_iLongitude = (int) (1E6 * dLongitude);
	}

	/**
	 * set the longitude
	 *
	 * @param iLongitude	longitude in microdegrees
	 */
	public void setLongitude(int iLongitude)
	{
		this.m_iLongitude = iLongitude;
	}


	/**
	 * Treats this point as the south-west corner of a square cell, with north and east one size
	 * beyond it. Applied to getSection's result, it gives the cell holding the original point.
	 */
	public GridRect toGridRect(int iMicrodegrees) {
		return new GridRect(getLatitude() + iMicrodegrees, getLatitude(), getLongitude(), getLongitude() + iMicrodegrees);
	}


	@Override
	public String toString()
	{
		return "[" + m_iLatitude + "," + m_iLongitude + "]";
	}


	/**
	 * converts this GridPoint to string form to be included as an
	 * argument in a URL -- lat,lon
	 */
	public String toURLArg() {
		// Six decimals give back every microdegree, so 39046575 prints as "39.046575".
		return String.format(Locale.ROOT, "%.6f,%.6f", getLatitudeDouble(), getLongitudeDouble());
	}

}
