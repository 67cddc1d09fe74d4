/*
 * Holds ticket availability and pricing for one event as plain mutable fields, filled either by
 * the eight-argument constructor or by the no-arg constructor plus setters. EventTicketInfoBson
 * takes the second path and stores the event id as the document "_id".
 */
package com.elbebex.datamodel.payments.ticket;

public class EventTicketInfo
{
	private String m_sEventId;
	private String m_sThirdPartyId;
	private String m_sPartnerId;
	private String m_sURL;
	/**
	 * The count and the three prices are ints, so they stay 0 when built with the no-arg
	 * constructor and never set.
	 */
	private int m_iAvailableTicketCount;
	private int m_iLowestPrice;
	private int m_iHighestPrice;
	private int m_iAveragePrice;

	public EventTicketInfo()
	{
	}
	/**
	 * Each argument is stored as given, with no range check, so no ordering such as lowest <=
	 * average <= highest is enforced here.
	 */
	public EventTicketInfo(String sEventId, String sThirdPartyId, String sPartnerId,
		String sURL, int iAvailableTicketCount, int iLowestPrice,
		int iHighestPrice, int iAveragePrice)
	{
		m_sEventId = sEventId;
		m_sThirdPartyId = sThirdPartyId;
		m_sPartnerId = sPartnerId;
		m_sURL = sURL;
		m_iAvailableTicketCount = iAvailableTicketCount;
		m_iLowestPrice = iLowestPrice;
		m_iHighestPrice = iHighestPrice;
		m_iAveragePrice = iAveragePrice;
	}
	public int getAvailableTicketCount()
	{
		return m_iAvailableTicketCount;
	}
	public int getAveragePrice()
	{
		return m_iAveragePrice;
	}
	public String getEventId()
	{
		return m_sEventId;
	}
	public int getHighestPrice()
	{
		return m_iHighestPrice;
	}
	public int getLowestPrice()
	{
		return m_iLowestPrice;
	}
	public String getPartnerId()
	{
		return m_sPartnerId;
	}
	public String getThirdPartyId()
	{
		return m_sThirdPartyId;
	}
	public String getURL()
	{
		return m_sURL;
	}
	public void setAvailableTicketCount(int iAvailableTicketCount)
	{
		m_iAvailableTicketCount = iAvailableTicketCount;
	}
	public void setAveragePrice(int iAveragePrice)
	{
		m_iAveragePrice = iAveragePrice;
	}
	public void setEventId(String sEventId)
	{
		m_sEventId = sEventId;
	}
	public void setHighestPrice(int iHighestPrice)
	{
		m_iHighestPrice = iHighestPrice;
	}
	public void setLowestPrice(int iLowestPrice)
	{
		m_iLowestPrice = iLowestPrice;
	}
	public void setPartnerId(String sPartnerId)
	{
		m_sPartnerId = sPartnerId;
	}
	public void setThirdPartyId(String sThirdPartyId)
	{
		m_sThirdPartyId = sThirdPartyId;
	}
	public void setURL(String sURL)
	{
		m_sURL = sURL;
	}
}
