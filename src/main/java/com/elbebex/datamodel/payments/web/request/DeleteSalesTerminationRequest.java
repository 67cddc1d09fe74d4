/*
 * Immutable request pairing the SalesTermination to delete with the id of the admin asking for it;
 * both values are set once in the constructor and returned through getters.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.SalesTermination;

public class DeleteSalesTerminationRequest
{
	public DeleteSalesTerminationRequest(SalesTermination salesTermination, String sAdminId)
	{
		m_salesTermination = salesTermination;
		m_sAdminId = sAdminId;

	}//DeleteSalesTerminationRequest

	public String getAdminId()
	{
		return m_sAdminId;

	}//getAdminId

	public SalesTermination getSalesTermination()
	{
		return m_salesTermination;
	
	}//getSalesTermination

	private final SalesTermination m_salesTermination;
	private final String m_sAdminId;
}
