package com.elbebex.datamodel.payments;

/**
 * Privacy question shown to a customer on behalf of an organization. Immutable; PrivacyPromptBson
 * passes the constructor arguments positionally in this order.
 */
public class PrivacyPrompt
{
	private final String m_sAffirmative;
	private final String m_sId;
	private final String m_sMessage;
	private final String m_sNegative;
	private final String m_sOrganizationId;
	private final String m_sPrivacyUrl;
	private final String m_sTitle;

	public PrivacyPrompt(String sId, String sOrganizationId, String sTitle, String sMessage, String sPrivacyUrl, String sAffirmative, String sNegative)
	{
		m_sId = sId;
		m_sOrganizationId = sOrganizationId;
		m_sTitle = sTitle;
		m_sMessage = sMessage;
		m_sPrivacyUrl = sPrivacyUrl;
		m_sAffirmative = sAffirmative;
		m_sNegative = sNegative;
	}

	public String getAffirmative()
	{
		return m_sAffirmative;
	}

	public String getId()
	{
		return m_sId;
	}

	public String getMessage()
	{
		return m_sMessage;
	}

	public String getNegative()
	{
		return m_sNegative;
	}

	public String getOrganizationId()
	{
		return m_sOrganizationId;
	}

	public String getPrivacyUrl()
	{
		return m_sPrivacyUrl;
	}

	public String getTitle()
	{
		return m_sTitle;
	}
}
