/*
 * Immutable reply holding the products available at a location, together with the time that site's
 * product set last changed; both are stored as passed.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Date;
import java.util.List;

public class GetAvailableMenuForLocationReply
{
	private final List m_listAvailableProducts;
	private final Date m_dtSiteProductsChanged;
	
	public GetAvailableMenuForLocationReply(
		List listAvailableProducts,
		Date dtSiteProductsChanged)
	{
		m_listAvailableProducts = listAvailableProducts;
		m_dtSiteProductsChanged = dtSiteProductsChanged;
	}
	
	public List getAvailableProducts()
	{
		return m_listAvailableProducts;
	}
	
	public Date getSiteProductsChanged()
	{
		return m_dtSiteProductsChanged;
	}
}
