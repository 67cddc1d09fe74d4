/*
 * Immutable wrapper holding a list of product ids, stored as the same list reference that was
 * passed in.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetAvailableProductsForLocationReply 
{	
	private final List m_listProductIds;
	
	public GetAvailableProductsForLocationReply(
		List listProductIds)
	{
		m_listProductIds = listProductIds;
	}
	
	public List getProductIds()
	{
		return m_listProductIds;
	}
}
