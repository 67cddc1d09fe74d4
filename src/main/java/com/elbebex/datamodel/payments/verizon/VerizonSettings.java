/*
 * Groups an App with an enabled flag and three strings: brand, sponsored-by and campaign id. The
 * only constructor sets every field, and each can be changed later through its setter.
 */
package com.elbebex.datamodel.payments.verizon;

import com.elbebex.datamodel.App;

public class VerizonSettings
{
	private App m_app;
	private boolean m_bEnabled;
	private String m_sBrand;
	private String m_sSponsoredBy;
	private String m_sCampaignId;
	
	/**
	 * sSponsoredBy comes before sBrand here, the reverse of the field order, so callers passing
	 * strings by position must keep this order.
	 */
	public VerizonSettings(App app, boolean bEnabled, String sSponsoredBy, String sBrand, String sCampaignId)
	{
		m_app = app;
		m_bEnabled = bEnabled;
		m_sSponsoredBy = sSponsoredBy;
		m_sBrand = sBrand;
		m_sCampaignId = sCampaignId;
	}
	
	public App getApp()
	{
		return m_app;
	}
	public String getBrand()
	{
		return m_sBrand;
	}
	public String getCampaignId()
	{
		return m_sCampaignId;
	}
	public String getSponsoredBy()
	{
		return m_sSponsoredBy;
	}
	public boolean isEnabled()
	{
		return m_bEnabled;
	}
	public void setApp(App app)
	{
		m_app = app;
	}
	public void setBrand(String sBrand)
	{
		m_sBrand = sBrand;
	}
	public void setCampaignId(String sCampaignId)
	{
		m_sCampaignId = sCampaignId;
	}
	public void setEnabled(boolean bEnabled)
	{
		m_bEnabled = bEnabled;
	}
	public void setSponsoredBy(String sSponsoredBy)
	{
		m_sSponsoredBy = sSponsoredBy;
	}
}
