/*
 * Immutable request tying merchant processor credentials to a site id and an operator location id;
 * each value is stored once in the constructor and returned unchanged.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.creditcard.processor.IMerchantProcessorCredentials;

public class AssignMerchantProcessorCredentialsRequest
{
	public AssignMerchantProcessorCredentialsRequest(IMerchantProcessorCredentials credentials, String sSiteId, String sOperatorLocationId)
	{
		m_credentials = credentials;
		m_sSiteId = sSiteId;
		// The operator location id argument is stored under the shorter name and returned by
		// getOflId.
		m_sOflId = sOperatorLocationId;

	}//AssignMerchantProcessorCredentialsRequest

	public IMerchantProcessorCredentials getCredentials()
	{
		return m_credentials;

	}//getCredentials

	public String getOflId()
	{
		return m_sOflId;

	}//getOflId

	public String getSiteId()
	{
		return m_sSiteId;

	}//getSiteId

	private final IMerchantProcessorCredentials m_credentials;
	private final String m_sSiteId;
	private final String m_sOflId;
}
