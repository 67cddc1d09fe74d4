/*
 * Plain mutable holder tying a ticket id to an event, a location and a customer; with only the
 * implicit no-arg constructor, each field is null until its setter runs.
 */
package com.elbebex.datamodel.payments.ticket;

public class Ticket
{
	private String m_sCustomerId;
	private String m_sEventId;
	private String m_sId;
	private String m_sLocationId;
	
	public String getCustomerId()
	{
		return m_sCustomerId;
	}
	public String getEventId()
	{
		return m_sEventId;
	}
	public String getId()
	{
		return m_sId;
	}
	public String getLocationId()
	{
		return m_sLocationId;
	}
	public void setCustomerId(String sCustomerId)
	{
		m_sCustomerId = sCustomerId;
	}
	public void setEventId(String sEventId)
	{
		m_sEventId = sEventId;
	}
	public void setId(String sId)
	{
		m_sId = sId;
	}
	public void setLocationId(String sLocationId)
	{
		m_sLocationId = sLocationId;
	}
}
