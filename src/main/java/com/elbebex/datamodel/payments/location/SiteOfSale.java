package com.elbebex.datamodel.payments.location;

import com.elbebex.datamodel.Address;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.fingerprint.IFingerprintable;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.id.Identifiable;
import com.elbebex.util.location.ILocatable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.Map;

/**
 * A venue built on Address, with branding, purchase text, geofence and gratuity settings.
 * Equality-free: identity comes from getId, and matching comes from getFingerprint.
 */
public class SiteOfSale extends Address implements IIdentifiable, ILocatable, IFingerprintable
{
	/**
	 * When the background image file has changed.
	 */
	private Date m_dtBackgroundChanged;

	/**
	 * The r:g:b:a color that should be used for header text
	 * when there is a background image.
	 */
	private int m_backgroundTextColor;

	/**
	 * When the banner image file has changed.
	 */
	private Date m_dtBannerChanged;

	/**
	 * A raw EnumSet, so this class does not fix the element type.
	 */
	private EnumSet m_experiences;

	/**
	 * Distance from the site within which the device is considered on site.
	 */
	private int m_iGeofenceRadius;

	/**
	 * When the logo image file has changed.
	 */
	private Date m_dtLogoChanged;

	/**
	 * Name of the SiteOfSale.
	 */
	private String m_sName;

	/**
	 * The organization to which the SiteOfSale belongs.
	 */
	private String m_sOrganizationId;

	/**
	 * Ticket validation password.
	 */
	private byte[] m_btPassword;

	/**
	 * The site's location.
	 */
	private GridPoint m_ptLocation;

	/**
	 * The ID of the site of sale.
	 */
	private String m_sId;

	/**
	 * Third party ID, like TicketMaster.
	 */
	private String m_sThirdPartyId;

	/**
	 * When the locations file has changed.
	 */
	private Date m_dtLocationsChanged;

	/**
	 * When the product file has changed.
	 */
	private Date m_dtProductsChanged;

	/**
	 * Message to show customer when they make a purchase.
	 */
	private String m_sPurchaseMessage;

	/**
	 * Flag indicating if the currency symbol should be displayed with values.
	 */
	private boolean m_bShowCurrency;

	/**
	 * Message to show user if making a purchase with usage restrictions.
	 */
	private String m_sRestrictionMessage;

	/**
	 * Text to show user on "I accept the user restriction(s)" checkbox when
	 * making a purchase with usage restrictions.
	 */
	private String m_sRestrictionConfirmation;

	/**
	 * Standard gratuity amount
	 */
	private String m_sStandardGratuity;

	/**
	 * The time zone ID of the site.
	 */
	private String m_sTimeZoneId;

	public SiteOfSale()
	{
	}

	/**
	 * All other settings keep their defaults. A geofence radius of 0 makes isOnSite accept only
	 * points within acceptableMetersAway.
	 */
	public SiteOfSale(String id, String thirdPartyId, String orgId, String name, GridPoint ptLoc)
	{
		m_sId = id;
		m_sThirdPartyId = thirdPartyId;
		m_sOrganizationId = orgId;
		m_sName = name;
		m_ptLocation = ptLoc;
	}

	/**
	 * Creates a map of identifiable objects from a collection of identifiable objects.
	 *
	 * @param <T> The type of object being mapped.
	 * @param objects The collection of objects.
	 * @return The map of objects.
	 */
	public static <T extends IIdentifiable> Map<String, T> toMap(Collection<T> objects)
	{
		return Identifiable.toMap(objects);
	}

	public Date getBackgroundChanged()
	{
		return m_dtBackgroundChanged;
	}

	public int getBackgroundTextColor()
	{
		return m_backgroundTextColor;
	}

	public Date getBannerChanged()
	{
		return m_dtBannerChanged;
	}

	public EnumSet getExperiences()
	{
		return m_experiences;
	}

	@Override
	public String getFingerprint()
	{
		// Zip code plus name, upper-cased, with everything but A-Z and 0-9 stripped. For example,
		// "02134" and "Fenway Park" give "02134FENWAYPARK", and a null part adds the text "NULL".
		return (getZipCode() + getName()).toUpperCase().replaceAll("[^A-Z0-9]", "");
	}

	public int getGeofenceRadius()
	{
		return m_iGeofenceRadius;
	}

	@Override
	public String getId()
	{
		return m_sId;
	}

	@Override
	public GridPoint getLocation()
	{
		return m_ptLocation;
	}

	public Date getLocationsChanged()
	{
		return m_dtLocationsChanged;
	}

	public Date getLogoChanged()
	{
		return m_dtLogoChanged;
	}

	public String getName()
	{
		return m_sName;
	}

	public String getOrgId()
	{
		return m_sOrganizationId;
	}

	public byte[] getPassword()
	{
		return m_btPassword;
	}

	public Date getProductsChanged()
	{
		return m_dtProductsChanged;
	}

	public String getPurchaseMessage()
	{
		return m_sPurchaseMessage;
	}

	public String getRestrictionConfirmation()
	{
		return m_sRestrictionConfirmation;
	}

	public String getRestrictionMessage()
	{
		return m_sRestrictionMessage;
	}

	/**
	 * Returns the standard gratuity.
	 *
	 * @return a multiplier, not an amount (i.e. 0.25, not 25)
	 */
	public String getStandardGratuity()
	{
		return m_sStandardGratuity;
	}

	/**
	 * Returns the standard gratuity as a percentage String.
	 *
	 * @return The standard gratuity as a percentage String.
	 */
	public String getStandardGratuityDisplay()
	{
		// Parses the multiplier, scales it by 100 and truncates to an int. For example, "0.25"
		// gives "25%" and "0.175" gives "17%". A non-numeric value throws NumberFormatException.
		return NullSafeUtils.isEmpty(getStandardGratuity()) ? "" : String.valueOf(BigDecimal.valueOf(Double.valueOf(getStandardGratuity())).movePointRight(2).intValue()) + "%";
	}

	public String getThirdPartyId()
	{
		return m_sThirdPartyId;
	}

	public String getTimeZoneId()
	{
		return m_sTimeZoneId;
	}

	public boolean isOnSite(GridPoint location, int acceptableMetersAway)
	{
		// False when either point is missing. Otherwise the allowance is the geofence radius plus
		// the slack: a radius of 200 with 50 slack accepts a distance of up to 250.
		return (location != null) && (getLocation() != null) && (getLocation().distance(location) <= (getGeofenceRadius() + acceptableMetersAway));
	}

	public boolean isShowCurrency()
	{
		return m_bShowCurrency;
	}

	public void setBackgroundChanged(Date backgroundChanged)
	{
		m_dtBackgroundChanged = backgroundChanged;
	}

	public void setBackgroundTextColor(int backgroundTextColor)
	{
		m_backgroundTextColor = backgroundTextColor;
	}

	public void setBannerChanged(Date bannerChanged)
	{
		m_dtBannerChanged = bannerChanged;
	}

	public void setExperiences(EnumSet experiences)
	{
		m_experiences = experiences;
	}

	public void setGeofenceRadius(int geofenceRadius)
	{
		m_iGeofenceRadius = geofenceRadius;
	}

	@Override
	public void setId(String id)
	{
		m_sId = id;
	}

	@Override
	public void setLocation(GridPoint ptLoc)
	{
		m_ptLocation = ptLoc;
	}

	public void setLocationsChanged(Date locationsChanged)
	{
		m_dtLocationsChanged = locationsChanged;
	}

	public void setLogoChanged(Date logoChanged)
	{
		m_dtLogoChanged = logoChanged;
	}

	public void setName(String name)
	{
		m_sName = name;
	}

	public void setOrgId(String organizationId)
	{
		m_sOrganizationId = organizationId;
	}

	public void setPassword(byte[] password)
	{
		m_btPassword = password;
	}

	public void setProductsChanged(Date productsChanged)
	{
		m_dtProductsChanged = productsChanged;
	}

	public void setPurchaseMessage(String purchaseMessage)
	{
		m_sPurchaseMessage = purchaseMessage;
	}

	public void setRestrictionConfirmation(String restrictionConfirmation)
	{
		m_sRestrictionConfirmation = restrictionConfirmation;
	}

	public void setRestrictionMessage(String restrictionMessage)
	{
		m_sRestrictionMessage = restrictionMessage;
	}

	public void setShowCurrency(boolean showCurrency)
	{
		m_bShowCurrency = showCurrency;
	}

	/**
	 * Sets the standard gratuity amount.
	 *
	 * @param standardGratuity The percent, e.g. 0.2 (not 20).
	 */
	public void setStandardGratuity(String standardGratuity)
	{
		m_sStandardGratuity = standardGratuity;
	}

	public void setThirdPartyId(String thirdPartyId)
	{
		m_sThirdPartyId = thirdPartyId;
	}

	public void setTimeZoneId(String timeZoneId)
	{
		m_sTimeZoneId = timeZoneId;
	}

	/**
	 * Returns the applied gratuity at the standard amount, in cents.
	 */
	public long standardGratuity(long amountCents)
	{
		// amountCents becomes dollars at scale 2, is multiplied by the rate, rounded HALF_UP to
		// cents, and converted back. For example, 1999 × "0.2" gives 3.998, which rounds to 4.00
		// and returns 400. A null or empty rate returns 0.
		return NullSafeUtils.isNotEmpty(getStandardGratuity()) ?
			new BigDecimal(BigInteger.valueOf(amountCents), 2)
				.multiply(new BigDecimal(getStandardGratuity()))
				.setScale(2, RoundingMode.HALF_UP)
				.multiply(new BigDecimal("100"))
				.longValue() : 0;
	}
}
