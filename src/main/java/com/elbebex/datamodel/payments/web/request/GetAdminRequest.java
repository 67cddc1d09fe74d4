/*
 * Immutable lookup key made of an organization id and a PIN; both strings are kept as passed and
 * returned by getters.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetAdminRequest
{
	public GetAdminRequest(String sOrgId, String sPin)
	{
		m_sOrgId = sOrgId;
		m_sPin = sPin;

	}//GetAdminRequest

	public String getOrgId()
	{
		return m_sOrgId;

	}//getOrgId

	public String getPin()
	{
		return m_sPin;

	}//getPin

	private final String m_sOrgId;
	private final String m_sPin;
}
