package com.elbebex.datamodel.payments.location;

import com.elbebex.datamodel.payments.alias.ThirdParty;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.location.ILocatable;

/**
 * A site candidate from a third-party source. Its key is the third-party id, not a separate stored
 * id.
 */
public class PotentialSite implements IIdentifiable, ILocatable
{
	/**
	 * Current location of the site.
	 */
	private GridPoint m_ptCurrent;

	/**
	 * Location of the site, as reported by the third-party site.
	 */
	private GridPoint m_ptLoc;

	/**
	 * Information about the site, from the third-party site.
	 */
	private String m_sLocationDescription;

	/**
	 * Venue name.
	 */
	private String m_sName;

	/**
	 * Rating of the site.
	 */
	private float m_fRating;

	/**
	 * ID to get more information from the third party site.
	 */
	private String m_sThirdPartyId;

	/**
	 * Third party site data source.
	 */
	private ThirdParty m_thirdParty;

	/**
	 * This point is separate from getLocation, which ILocatable callers use and which holds the
	 * point reported by the third party.
	 */
	public GridPoint getCurrentLocation()
	{
		return m_ptCurrent;
	}

	@Override
	public String getId()
	{
		// PotentialSites use third party IDs as keys
		return getThirdPartyId();
	}

	@Override
	public GridPoint getLocation()
	{
		return m_ptLoc;
	}

	public String getLocationDescription()
	{
		return m_sLocationDescription;
	}

	public String getName()
	{
		return m_sName;
	}

	public float getRating()
	{
		return m_fRating;
	}

	public ThirdParty getThirdParty()
	{
		return m_thirdParty;
	}

	public String getThirdPartyId()
	{
		return m_sThirdPartyId;
	}

	public void setCurrentLocation(GridPoint ptCurrent)
	{
		m_ptCurrent = ptCurrent;
	}

	/**
	 * The argument is discarded, so getId keeps returning the third-party id. To change the key,
	 * call setThirdPartyId.
	 */
	@Override
	public void setId(String id)
	{
		// PotentialSites use third party IDs as keys.
	}

	@Override
	public void setLocation(GridPoint pt)
	{
		m_ptLoc = pt;
	}

	public void setLocationDescription(String locationDescription)
	{
		m_sLocationDescription = locationDescription;
	}

	public void setName(String name)
	{
		m_sName = name;
	}

	public void setRating(float rating)
	{
		m_fRating = rating;
	}

	public void setThirdParty(ThirdParty thirdParty)
	{
		m_thirdParty = thirdParty;
	}

	public void setThirdPartyId(String thirdPartyId)
	{
		m_sThirdPartyId = thirdPartyId;
	}
}
