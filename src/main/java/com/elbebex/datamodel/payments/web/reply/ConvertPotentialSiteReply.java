/*
 * Immutable result of converting a potential site, holding the resulting SiteOfSale together with
 * a website and phone stored exactly as passed.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.location.SiteOfSale;

public class ConvertPotentialSiteReply 
{
	private final SiteOfSale m_site;
	private final String m_sWebsite;
	private final String m_sPhone;
	
	public ConvertPotentialSiteReply(
		SiteOfSale site,
		String sWebsite,
		String sPhone)
	{
		m_site = site;
		m_sWebsite = sWebsite;
		m_sPhone = sPhone;
	}
	
	public String getPhone()
	{
		return m_sPhone;
	}
	
	public SiteOfSale getSite()
	{
		return m_site;
	}
	
	public String getWebsite()
	{
		return m_sWebsite;
	}
}
