/*
 * Axis-aligned latitude/longitude box held as four int bounds in microdegrees: north and south are
 * latitudes, and west and east are longitudes. A box comes from explicit bounds, in degrees or
 * microdegrees, or from the bounding box of GridPoints. It can then be grown in place by include
 * or expand. Queries test points and other boxes, measure edges in meters through
 * GridUtils.calculateDistance, and snap the box outward to a grid whose cells getSections lists by
 * their south-west corners.
 */
package com.elbebex.util.grid;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

public class GridRect implements Serializable, Comparable {

	private static final long serialVersionUID = 1L;

	private int m_iNorth;
	private int m_iSouth;
	private int m_iWest;
	private int m_iEast;


	public GridRect() {
	}


	public GridRect(double dNorth, double dSouth, double dWest, double dEast) {
		m_iNorth = (int) (dNorth * 1E6);
		m_iSouth = (int) (dSouth * 1E6);
		m_iWest = (int) (dWest * 1E6);
		m_iEast = (int) (dEast * 1E6);
	}


	public GridRect(int iNorth, int iSouth, int iWest, int iEast) {
		m_iNorth = iNorth;
		m_iSouth = iSouth;
		m_iWest = iWest;
		m_iEast = iEast;
	}


	/**
	 * Starts every bound at the first point and widens a bound when a later point falls outside
	 * it; an empty array leaves all four bounds at zero. The else-if is enough because a latitude
	 * below south cannot also be above north.
	 */
	public GridRect(GridPoint... aGridPoints)
	{
		if (aGridPoints.length > 0) {
			m_iNorth = aGridPoints[0].getLatitude();
			m_iSouth = aGridPoints[0].getLatitude();
			m_iWest = aGridPoints[0].getLongitude();
			m_iEast = aGridPoints[0].getLongitude();
		}
		for (int i = 1; i < aGridPoints.length; i++) {
			if (aGridPoints[i].getLatitude() < m_iSouth) {
				m_iSouth = aGridPoints[i].getLatitude();
			} else if (aGridPoints[i].getLatitude() > m_iNorth) {
				m_iNorth = aGridPoints[i].getLatitude();
			}
			if (aGridPoints[i].getLongitude() < m_iWest) {
				m_iWest = aGridPoints[i].getLongitude();
			} else if (aGridPoints[i].getLongitude() > m_iEast) {
				m_iEast = aGridPoints[i].getLongitude();
			}
		}
	}


	public GridPoint center() {
		return new GridPoint((getNorth() + getSouth()) / 2, (getWest() + getEast()) / 2);
	}


	/**
	 * Orders by north, then south, west and east; a null argument sorts before this box.
	 */
	public int compareTo(GridRect that)
	{
		int iResult;
		if (that == null) {
			iResult = 1;
		} else {
			iResult = new Integer(this.getNorth()).compareTo(that.getNorth());
			if (iResult == 0)
			{
				iResult = new Integer(this.getSouth()).compareTo(that.getSouth());
				if (iResult == 0)
				{
					iResult = new Integer(this.getWest()).compareTo(that.getWest());
					if (iResult == 0)
					{
						iResult = new Integer(this.getEast()).compareTo(that.getEast());
					}
				}
			}
		}
		return iResult;
	}


	/**
	 * Half-open test: a point on the west or south edge is inside and a point on the east or north
	 * edge is not, so adjacent cells never both claim a point.
	 */
	public boolean contains(GridPoint gp) {
		return gp.getLongitude() >= getWest() &&
					gp.getLongitude() < getEast() &&
					gp.getLatitude() >= getSouth() &&
					gp.getLatitude() < getNorth();
	}


	@Override
	public boolean equals(Object obj)
	{
		boolean bResult = true;
		if (this == obj) {
			bResult = true;
		} else if (obj == null) {
			bResult = false;
		} else if (getClass() != obj.getClass()) {
			bResult = false;
		} else {
			GridRect other = (GridRect) obj;
			if (this.m_iEast != other.m_iEast) {
				bResult = false;
			} else if (this.m_iNorth != other.m_iNorth) {
				bResult = false;
			} else if (this.m_iSouth != other.m_iSouth) {
				bResult = false;
			} else if (this.m_iWest != other.m_iWest) {
				bResult = false;
			}
		}
		return bResult;
	}


	/**
	 * dRadius is in degrees and pushes every side outward; the double setters truncate each result
	 * toward zero when scaling back to microdegrees.
	 */
	public void expand(double dRadius) {
		setWest(getWestDouble() - dRadius);
		setNorth(getNorthDouble() + dRadius);
		setEast(getEastDouble() + dRadius);
		setSouth(getSouthDouble() - dRadius);
	}


	/**
	 * Same midpoint as center but measured from the south-west side, so rounding can differ by
	 * one: north -1, south -4 gives -2 from center but -3 here.
	 */
	public GridPoint getAnchor() {
		return new GridPoint(getSouth() + ((getNorth() - getSouth()) / 2), getWest() + ((getEast() - getWest()) / 2));
	}


	public int getEast() {
		return m_iEast;
	}


	public double getEastDouble() {
		return getEast() / 1E6;
	}


	/**
	 * Meters along the west edge, from north to south.
	 */
	public double getHeight() {
		return GridUtils.calculateDistance(getNorthDouble(), getWestDouble(), getSouthDouble(), getWestDouble());
	}


	public int getNorth() {
		return m_iNorth;
	}


	public double getNorthDouble() {
		return getNorth() / 1E6;
	}


	/**
	 * Snaps each bound outward to a multiple of iMicrodegrees. Integer division truncates toward
	 * zero, which already rounds a negative north or a positive south outward, so only the other
	 * sign needs the extra step. With 1000000, north 39500000 becomes 40000000 and south -500000
	 * becomes -1000000.
	 */
	public GridRect getSection(int iMicrodegrees) {
		int iNorth = (getNorth() / iMicrodegrees) * iMicrodegrees;
		if (iNorth != getNorth() && getNorth() > 0)
			iNorth += iMicrodegrees;
		int iSouth = (getSouth() / iMicrodegrees) * iMicrodegrees;
		if (iSouth != getSouth() && getSouth() < 0)
			iSouth -= iMicrodegrees;
		int iWest = (getWest() / iMicrodegrees) * iMicrodegrees;
		if (iWest != getWest() && getWest() < 0)
			iWest -= iMicrodegrees;
		int iEast = (getEast() / iMicrodegrees) * iMicrodegrees;
		if (iEast != getEast() && getEast() > 0)
			iEast += iMicrodegrees;
		return new GridRect(iNorth, iSouth, iWest, iEast);
	}

	/**
	 * Yields the south-west corner of each cell of the snapped box, kept in the TreeSet order that
	 * GridPoint.compareTo gives. With one degree, 39.2 to 40.5 north and -94.7 to -94.1 east snaps
	 * to 39..41 by -95..-94, giving (39,-95) and (40,-95).
	 */
	public Set getSections(int iMicrodegrees) {
		GridRect grSection = getSection(iMicrodegrees);
		Set setResult = new TreeSet();
		for (int iNorthSouth = grSection.getSouth(); iNorthSouth < grSection.getNorth(); iNorthSouth += iMicrodegrees) {
			for (int iWestEast = grSection.getWest(); iWestEast < grSection.getEast(); iWestEast += iMicrodegrees) {
				setResult.add(new GridPoint(iNorthSouth, iWestEast));
			}
		}
		return setResult;
	}


	public int getSouth() {
		return m_iSouth;
	}


	public double getSouthDouble() {
		return getSouth() / 1E6;
	}


	public int getWest() {
		return m_iWest;
	}


	public double getWestDouble() {
		return getWest() / 1E6;
	}


	/**
	 * Meters along the north edge, from west to east.
	 */
	public double getWidth() {
		return GridUtils.calculateDistance(getNorthDouble(), getWestDouble(), getNorthDouble(), getEastDouble());
	}


	/**
	 * Mixes the same four fields that equals compares, so equal boxes hash alike.
	 */
	@Override
	public int hashCode()
	{
		int iResult = 31 + this.m_iEast;
		iResult = 31 * iResult + this.m_iNorth;
		iResult = 31 * iResult + this.m_iSouth;
		return 31 * iResult + this.m_iWest;
	}

	/**
	 * Checks each bound on its own, so only the sides the point lies beyond move.
	 */
	public void include(GridPoint gp) {
		if (getNorth() < gp.getLatitude())
			setNorth(gp.getLatitude());
		if (getSouth() > gp.getLatitude())
			setSouth(gp.getLatitude());
		if (getEast() < gp.getLongitude())
			setEast(gp.getLongitude());
		if (getWest() > gp.getLongitude())
			setWest(gp.getLongitude());
	}


	/**
	 * Uses strict comparisons, so boxes that share only an edge do not intersect.
	 */
	public boolean intersects(GridRect gr) {
		return getWest() < gr.getEast() && getEast() > gr.getWest() && getNorth() > gr.getSouth() && getSouth() < gr.getNorth();
	}


	/**
	 * The double setters take degrees and truncate toward zero when scaling to microdegrees.
	 */
	public void setEast(double dEast) {
		m_iEast = (int) (1E6 * dEast);
	}


	public void setEast(int iEast) {
		this.m_iEast = iEast;
	}


	public void setNorth(double dNorth) {
		m_iNorth = (int) (1E6 * dNorth);
	}


	public void setNorth(int iNorth) {
		this.m_iNorth = iNorth;
	}


	public void setSouth(double dSouth) {
		m_iSouth = (int) (1E6 * dSouth);
	}


	public void setSouth(int iSouth) {
		this.m_iSouth = iSouth;
	}


	public void setWest(double dWest) {
		m_iWest = (int) (1E6 * dWest);
	}


	public void setWest(int iWest) {
		this.m_iWest = iWest;
	}


	@Override
	public String toString() {
		return "[" + m_iNorth + "," + m_iSouth + "," + m_iWest + "," + m_iEast + "]";
	}


	@Override
	public int compareTo(Object obj) {
		return compareTo((GridRect) obj);
	}

}
