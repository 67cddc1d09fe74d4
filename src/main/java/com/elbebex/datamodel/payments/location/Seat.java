/*
 * A Location of type SEAT that adds row and section names and builds a single display string from
 * them.
 */
package com.elbebex.datamodel.payments.location;

import com.elbebex.util.NullSafeUtils;

/**
 * An individual seat in a stadium
 */
public class Seat extends Location
{
	/**
	 * Row and section names of the seat.
	 */
	private String m_sRow;
	private String m_sSection;

	public String getDisplay()
	{
		// Joins the section, the row and the inherited name in that order, separated by single
		// spaces.
		return NullSafeUtils.makeNotNull(m_sSection) + " " + NullSafeUtils.makeNotNull(m_sRow) + " " + NullSafeUtils.makeNotNull(m_sName);
	}

	public String getRow()
	{
		return m_sRow;
	}

	public String getSection()
	{
		return m_sSection;
	}

	@Override
	public LocationType getType()
	{
		return LocationType.SEAT;
	}

	public void setRow(String row)
	{
		m_sRow = row;
	}

	public void setSection(String section)
	{
		m_sSection = section;
	}
}
