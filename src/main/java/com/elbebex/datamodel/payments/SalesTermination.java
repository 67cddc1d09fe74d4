package com.elbebex.datamodel.payments;

import java.util.Date;

/**
 * Records that sales of a product (optionally one size or category) were stopped at an order
 * fulfillment location during an event. Every field is null until set.
 */
public class SalesTermination
{
	private Date m_dtTerminationTime;
	private String m_sCategory;
	private String m_sEventId;
	private String m_sOFLId;
	private String m_sProductId;
	private String m_sReason;
	private String m_sSizeName;

	public SalesTermination()
	{
	}

	public String getCategory()
	{
		return m_sCategory;
	}

	public String getEventId()
	{
		return m_sEventId;
	}

	public String getOFLId()
	{
		return m_sOFLId;
	}

	public String getProductId()
	{
		return m_sProductId;
	}

	public String getReason()
	{
		return m_sReason;
	}

	public String getSizeName()
	{
		return m_sSizeName;
	}

	public Date getTerminationTime()
	{
		return m_dtTerminationTime;
	}

	public void setCategory(String sCategory)
	{
		m_sCategory = sCategory;
	}

	public void setEventId(String sEventId)
	{
		m_sEventId = sEventId;
	}

	public void setOFLId(String sOFLId)
	{
		m_sOFLId = sOFLId;
	}

	public void setProductId(String sProductId)
	{
		m_sProductId = sProductId;
	}

	public void setReason(String sReason)
	{
		m_sReason = sReason;
	}

	public void setSizeName(String sSizeName)
	{
		m_sSizeName = sSizeName;
	}

	public void setTerminationTime(Date dtTerminationTime)
	{
		m_dtTerminationTime = dtTerminationTime;
	}
}
