package com.elbebex.datamodel.payments.location;

/**
 * A row within a section
 */
public class Row extends Location
{
	/**
	 * Reports ROW so that code branching on LocationType treats this location as a row.
	 */
	@Override
	public LocationType getType()
	{
		return LocationType.ROW;
	}
}
