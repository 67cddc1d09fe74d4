/*
 * Holds a raw Collection of location ids by reference, so the caller's later changes to it show
 * through getLocationIds.
 */
package com.elbebex.datamodel.payments.web.request;

import java.util.Collection;

public class DeleteLocationsRequest
{
	public DeleteLocationsRequest(Collection collLocationIds)
	{
		m_collLocationIds = collLocationIds;

	}//DeleteLocationsRequest

	public Collection getLocationIds()
	{
		return m_collLocationIds;
	
	}//getLocationIds

	private final Collection m_collLocationIds;
}
