/*
 * Maps each deployment to its server host and the App it serves, and picks domains from the
 * "domains" and "domain" JVM arguments read through NullSafeUtils.getVMArg. "domains" is a
 * comma-separated list of constant names, and entries for which toEnum gives null are skipped.
 * Every lookup that finds nothing falls back to DEV.
 */
package com.elbebex.datamodel;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.EnumSet;
import java.util.Iterator;

public enum Domain
{
	PROD("company.example", App.LANTERN),
	PAYMENTS("payments.company.example", App.LANTERN),
	DEV("dev.company.example", App.LANTERN),
	SANDBOX("sandbox.company.example", App.LANTERN),
	OFFICE("office.company.example", App.LANTERN),
	STEEL("steel.company.example", App.LANTERN),
	ROLLOVER("rollover.company.example", App.LANTERN),
	FIBER("fiber.company.example", App.GAMEDAY);

	public final String server;
	public final App app;

	private Domain(String server, App app)
	{
		this.server = server;
		this.app = app;
	}

	public static Domain fromApp(App app)
	{
		String[] parts = NullSafeUtils.getVMArg("domains", "").split(",");
		Domain domain = null;
		// Returns the first listed domain for the app, in list order. For example, domains
		// "SANDBOX,FIBER" gives FIBER for GAMEDAY and SANDBOX for LANTERN.
		for (String part : parts)
		{
			domain = (Domain) NullSafeUtils.toEnum(Domain.class, part);
			if ((domain != null) && (domain.app == app))
				return domain;
		}
		return DEV;
	}

	public static Domain fromServer(String server)
	{
		// Searches every constant, active or not, for an exact host match.
		for (Domain domain : Domain.values())
		{
			if (NullSafeUtils.isEqual(server, domain.server))
				return domain;
		}
		return DEV;
	}

	public static Domain fromString(String name)
	{
		try
		{
			return Domain.valueOf(name);
		}
		catch (Exception e)
		{
			return DEV;
		}
	}

	public static EnumSet getActiveDomains()
	{
		EnumSet domains = EnumSet.noneOf(Domain.class);
		String[] parts = NullSafeUtils.getVMArg("domains", "").split(",");
		for (String part : parts)
		{
			Domain domain = (Domain) NullSafeUtils.toEnum(Domain.class, part);
			if (domain != null)
				domains.add(domain);
		}
		return domains;
	}

	public static Domain getCurrent(String server)
	{
		// Unlike fromServer, this considers only the domains named in the "domains" argument.
		Iterator iterator = getActiveDomains().iterator();
		while (iterator.hasNext())
		{
			Domain domain = (Domain) iterator.next();
			if (NullSafeUtils.isEqual(server, domain.server))
				return domain;
		}
		return DEV;
	}

	public static Domain getPrimaryDomain()
	{
		Domain domain = (Domain) NullSafeUtils.toEnum(Domain.class, NullSafeUtils.getVMArg("domain", ""));
		if (domain == null)
			domain = (Domain) CollectionUtils.getFirst(getActiveDomains());
		if (domain == null)
			domain = DEV;
		return domain;
	}

	public App getApp()
	{
		return app;
	}

	public String getURL()
	{
		return "https://" + server + "/";
	}
}
