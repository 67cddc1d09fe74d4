package com.elbebex.datamodel.payments.location;

/**
 * A Location subclass whose only change is reporting the SECTION type.
 */
public class Section extends Location
{
	@Override
	public LocationType getType()
	{
		return LocationType.SECTION;
	}
}
