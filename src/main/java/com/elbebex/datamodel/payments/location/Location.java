package com.elbebex.datamodel.payments.location;

import com.elbebex.datamodel.payments.beacon.AbstractBeaconAttachable;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.Identical;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;

import java.util.List;

/**
 * Information about a particular location in a stadium, arena, event, etc.
 * <p/>
 * For example, a location can be the pizza stand in the home plate concourse, a
 * display corner/panel, the first base dugout twilight club, etc.
 */
public class Location extends AbstractBeaconAttachable implements Identical, Comparable<Location>
{
	/**
	 * The type of location.
	 */
	public enum LocationType
	{
		/**
		 * fromByte matches on these codes, so each code must stay unique and an existing code must
		 * never change.
		 */
		LOCATION((byte) 0),
		POINT_OF_SALE((byte) 1),
		SECTION((byte) 2),
		ROW((byte) 3),
		SEAT((byte) 4),
		ORDER_FULFILLMENT_LOCATION((byte) 5),

		;

		public final byte type;

		private LocationType(byte type)
		{
			this.type = type;
		}

		/**
		 * Returns the type with the given byte value, or LOCATION if none matches.
		 */
		public static LocationType fromByte(byte type)
		{
			// Linear scan over the constants. An unknown code falls back to LOCATION instead of
			// throwing, so callers never get null.
			for (LocationType candidate : values())
			{
				if (candidate.type == type)
				{
					return candidate;
				}
			}

			return LOCATION;
		}

		/**
		 * True when this type is any of the given values. A call with no arguments returns false.
		 */
		public boolean isOneOf(LocationType... possibleValues)
		{
			boolean found = false;
			for (LocationType possibleValue : possibleValues)
			{
				if (this == possibleValue)
				{
					found = true;

					break;
				}
			}

			return found;
		}
	}

	/**
	 * Z value of the bottom of the polygon location.
	 */
	protected double m_dBottomZ;

    protected String m_sParentId;

	/**
	 * Z value of the top of the polygon location.
	 */
	protected double m_dTopZ;

	protected GridPoint m_pt;

	protected String m_sId;

	protected String m_sThirdPartyId;

	protected String m_sName;

	protected String m_sSiteId;

	public Location()
	{

	}

	/**
	 * Beacons go to AbstractBeaconAttachable. Parent id, third-party id and the Z bounds keep
	 * their defaults.
	 */
	public Location(String id, String siteId, String name, List beacons, GridPoint pt)
	{
		super(beacons);

		m_sId = id;
		m_sSiteId = siteId;
		m_sName = name;
		m_pt = pt;
	}

	/**
	 * Ordering uses only the id, matching equals. A null argument compares as smaller, so nulls
	 * sort first.
	 */
	@Override
	public int compareTo(Location location)
	{
		return (location == null) ? 1 : NullSafeUtils.compare(getId(), location.getId());
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality is by id alone and accepts any subclass, so a Seat and a Row with the same id
		// are equal. isIdentical compares the content instead.
		if (!(obj instanceof Location))
		{
			return false;
		}

		return NullSafeUtils.isEqual(getId(), ((Location) obj).getId());
	}

	@Override
	public int hashCode()
	{
		// Hashes the id alone, matching equals.
		return (getId() == null) ? 0 : getId().hashCode();
	}

	public double getBottomZ()
	{
		return m_dBottomZ;
	}

	public GridPoint getGridPoint()
	{
		return m_pt;
	}

	public String getId()
	{
		return m_sId;
	}

	public String getName()
	{
		return m_sName;
	}

    public String getParentId()
    {
        return m_sParentId;
    }

	public String getSiteId()
	{
		return m_sSiteId;
	}

	public String getThirdPartyId()
	{
		return m_sThirdPartyId;
	}

	public double getTopZ()
	{
		return m_dTopZ;
	}

	/**
	 * Each subclass overrides this to report its own type. The base class always reports LOCATION.
	 */
	public LocationType getType()
	{
		return LocationType.LOCATION;
	}

	/**
	 * Compares every content field except id and type. Null beacon lists count as empty, and the
	 * argument must not be null.
	 */
	public boolean isIdentical(Location location)
	{
		return NullSafeUtils.isEqual(getThirdPartyId(), location.getThirdPartyId()) &&
			NullSafeUtils.isEqual(getSiteId(), location.getSiteId()) &&
			NullSafeUtils.isEqual(getName(), location.getName()) &&
			CollectionUtils.isEqual(CollectionUtils.makeNotNull(getBeacons()), CollectionUtils.makeNotNull(location.getBeacons())) &&
			NullSafeUtils.isEqual(getGridPoint(), location.getGridPoint()) &&
            NullSafeUtils.isEqual(getParentId(), location.getParentId()) &&
			(getBottomZ() == location.getBottomZ()) &&
			(getTopZ() == location.getTopZ());
	}

	@Override
	public boolean isIdentical(Object obj)
	{
		// The cast is unchecked, so any argument that is not a Location throws ClassCastException.
		return isIdentical((Location) obj);
	}

	public void setBottomZ(double z)
	{
		m_dBottomZ = z;
	}

	public void setGridPoint(GridPoint pt)
	{
		m_pt = pt;
	}

	public void setId(String id)
	{
		m_sId = id;
	}

	public void setName(String name)
	{
		m_sName = name;
	}

    public void setParentId(String parentId)
    {
        m_sParentId = parentId;
    }

	public void setSiteId(String siteId)
	{
		m_sSiteId = siteId;
	}

	public void setThirdPartyId(String alias)
	{
		m_sThirdPartyId = alias;
	}

	public void setTopZ(double z)
	{
		m_dTopZ = z;
	}
}
