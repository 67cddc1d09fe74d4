package com.elbebex.datamodel.payments.location;

import com.elbebex.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * A location that tracks active orders and names where the customer picks up. It always reports
 * ORDER_FULFILLMENT_LOCATION.
 */
public class OrderFulfillmentLocation extends Location
{
	/**
	 * Number of orders currently being worked
	 */
	private int m_iCurrentActiveOrderCnt = 0;

	/**
	 * When the last order was received
	 */
	private Date m_dtLastOrderReceived;

	/**
	 * When the map for this location was changed
	 */
	private Date m_dtMapChanged;

	/**
	 * The name of the location where the customer is to pick up their order.
	 */
	private String m_sPickupLocation;

	public OrderFulfillmentLocation()
	{
		// default no-arg constructor
	}

	public OrderFulfillmentLocation(String id, String siteId, String name, String pickupLocation)
	{
		// Created with no beacons and no grid point. Both stay null until they are set.
		super(id, siteId, name, null, null);

		m_sPickupLocation = pickupLocation;
	}

	public static Collection<String> toIds(Collection<OrderFulfillmentLocation> locations)
	{
		// A null collection yields an empty list. Ids keep the input's iteration order, and nulls
		// or duplicates are kept as they are.
		Collection<String> ids = new ArrayList<String>(locations == null ? 0 : locations.size());

		for (OrderFulfillmentLocation location : CollectionUtils.makeNotNull(locations))
		{
			ids.add(location.getId());
		}

		return ids;
	}

	public int getCurrentActiveOrderCount()
	{
		return m_iCurrentActiveOrderCnt;
	}

	public Date getLastOrderReceived()
	{
		return m_dtLastOrderReceived;
	}

	public Date getMapChanged()
	{
		return m_dtMapChanged;
	}

	public String getPickupLocation()
	{
		return m_sPickupLocation;
	}

	@Override
	public LocationType getType()
	{
		return LocationType.ORDER_FULFILLMENT_LOCATION;
	}

	public void setCurrentActiveOrderCount(int currentActiveOrderCount)
	{
		m_iCurrentActiveOrderCnt = currentActiveOrderCount;
	}

	public void setLastOrderReceived(Date lastOrderReceived)
	{
		m_dtLastOrderReceived = lastOrderReceived;
	}

	public void setMapChanged(Date mapChanged)
	{
		m_dtMapChanged = mapChanged;
	}

	public void setPickupLocation(String pickupLocation)
	{
		m_sPickupLocation = pickupLocation;
	}
}
