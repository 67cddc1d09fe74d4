/*
 * Holds a postal address as five strings. Each getter passes its field through
 * NullSafeUtils.makeNotNull, and getSingleLineAddress builds a display line from those getters.
 * getAddressKey joins an AddressUtils key of the street line with the zip code.
 */
package com.elbebex.datamodel;

import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.address.AddressUtils;

public class Address
{
	protected String m_sAddress;
	protected String m_sAddress2;
	protected String m_sCity;
	protected String m_sState;
	protected String m_sZipCode;

	public String getAddress()
	{
		return NullSafeUtils.makeNotNull(m_sAddress);
	}

	public String getAddress2()
	{
		return NullSafeUtils.makeNotNull(m_sAddress2);
	}

	public String getAddressKey()
	{
		return AddressUtils.getKey(m_sAddress) + m_sZipCode;
	}

	public String getCity()
	{
		return NullSafeUtils.makeNotNull(m_sCity);
	}

	public String getSingleLineAddress()
	{
		StringBuilder addr = new StringBuilder();
		if (NullSafeUtils.isNotEmpty(getAddress()))
		{
			addr.append(getAddress());
			addr.append(" ");
		}
		if (NullSafeUtils.isNotEmpty(getAddress2()))
		{
			addr.append(getAddress2());
			addr.append(" ");
		}
		// City and state are written only as a pair, so if just one of them is present, neither
		// appears.
		if (NullSafeUtils.isNotEmpty(getCity()) && NullSafeUtils.isNotEmpty(getState()))
		{
			addr.append(getCity());
			addr.append(", ");
			addr.append(getState());
		}
		if (NullSafeUtils.isNotEmpty(getZipCode()))
		{
			// Two spaces set off the zip code. For example, street "10 Elm", city "Ames", state
			// "IA" and zip "50010" give "10 Elm Ames, IA  50010".
			addr.append("  ");
			addr.append(getZipCode());
		}
		return addr.toString();
	}

	public String getState()
	{
		return NullSafeUtils.makeNotNull(m_sState);
	}

	public String getZipCode()
	{
		return NullSafeUtils.makeNotNull(m_sZipCode);
	}

	public void setAddress(String sAddress)
	{
		m_sAddress = sAddress;
	}

	public void setAddress2(String sAddress2)
	{
		m_sAddress2 = sAddress2;
	}

	public void setCity(String sCity)
	{
		m_sCity = sCity;
	}

	public void setState(String sState)
	{
		m_sState = sState;
	}

	public void setZipCode(String sZipCode)
	{
		m_sZipCode = sZipCode;
	}
}
