/*
 * Immutable pair of a site id and a location id for a product lookup; the constructor takes the
 * site first, and both are plain strings.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetAvailableProductsForLocationRequest
{
	public GetAvailableProductsForLocationRequest(String sSiteId, String sLocationId)
	{
		m_sSiteId = sSiteId;
		m_sLocationId = sLocationId;

	}//GetAvailableProductsForLocationRequest

	public String getLocationId()
	{
		return m_sLocationId;
	
	}//getLocationId

	public String getSiteId()
	{
		return m_sSiteId;
	
	}//getSiteId

	private final String m_sSiteId;
	private final String m_sLocationId;
}
