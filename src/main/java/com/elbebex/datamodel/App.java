/*
 * Lists the apps the platform serves. Each constant carries a company mailing address given at
 * construction, plus a display name and support email looked up from the lantern-datamodel
 * messages by the constant's name. fromString maps any unrecognised name to LANTERN, and isOneOf
 * tests membership by identity.
 */
package com.elbebex.datamodel;

import com.elbebex.util.message.MessageUtil;

public enum App
{
	LANTERN("Example Company", "100 Main Street", "Suite 1", "Springfield", "ZZ", "00000"),
	ARROWHEAD_VIP("Example Company", "100 Main Street", "Suite 1", "Springfield", "ZZ", "00000"),
	VICTORY_LANE("Example Company", "100 Main Street", "Suite 1", "Springfield", "ZZ", "00000"),
	EXPERIENCE_OFD("Example Company", "100 Main Street", "Suite 1", "Springfield", "ZZ", "00000"),
	YINZCAM_NFL_CHIEFS("Example Company", "100 Main Street", "Suite 1", "Springfield", "ZZ", "00000"),
	GAMEDAY("Example Company", "100 Main Street", "Suite 1", "Springfield", "ZZ", "00000"),
	KST_GAMEDAY("Sample Partner Corp", "200 Market Street", "", "Riverton", "YY", "00001");

	/**
	 * These initializers run for each constant during enum initialization and use name() as the
	 * message key. For example, KST_GAMEDAY looks up "KST_GAMEDAY" and
	 * "KST_GAMEDAY_support_email".
	 */
	public final String display = MessageUtil.getMessage("lantern-datamodel", name());
	public final String supportEmail = MessageUtil.getMessage("lantern-datamodel", name()+"_support_email");
	public final String company;
	public final String address;
	public final String address2;
	public final String city;
	public final String state;
	public final String zip;

	private App(String company, String address, String address2, String city, String state, String zip)
	{
		this.company = company;
		this.address = address;
		this.address2 = address2;
		this.city = city;
		this.state = state;
		this.zip = zip;
	}

	public static App fromString(String name)
	{
		App app;
		try
		{
			// valueOf throws IllegalArgumentException for an unknown name and NullPointerException
			// for null, and the catch turns both into LANTERN.
			app = App.valueOf(name);
		}
		catch (Exception e)
		{
			app = LANTERN;
		}
		return app;
	}

	public String getAddress()
	{
		return address;
	}

	public String getAddress2()
	{
		return address2;
	}

	public String getCity()
	{
		return city;
	}

	public String getCompany()
	{
		return company;
	}

	public String getDisplay()
	{
		return display;
	}

	public String getState()
	{
		return state;
	}

	public String getSupportEmail()
	{
		return supportEmail;
	}

	public String getZip()
	{
		return zip;
	}

	public boolean isOneOf(App... apps)
	{
		// A null array returns false, and null entries never match.
		if (apps != null)
		{
			for (App app : apps)
			{
				if (app == this)
					return true;
			}
		}
		return false;
	}
}
