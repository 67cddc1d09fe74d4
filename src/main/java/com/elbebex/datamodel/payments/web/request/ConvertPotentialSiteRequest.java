/*
 * Immutable wrapper holding the PotentialSite to convert, stored as the reference passed in and
 * returned unchanged by getSite.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.location.PotentialSite;

public class ConvertPotentialSiteRequest
{
	public ConvertPotentialSiteRequest(PotentialSite site)
	{
		m_site = site;

	}//ConvertPotentialSiteRequest

	public PotentialSite getSite()
	{
		return m_site;
	
	}//getSite

	private final PotentialSite m_site;
}
