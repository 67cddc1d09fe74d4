/*
 * Immutable request for a customer's alias of one CustomerAliasType; the customer id and the type
 * are fixed at construction and returned unchanged.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.customer.CustomerAlias.CustomerAliasType;

public class GetCustomerAliasRequest
{
	public GetCustomerAliasRequest(String sCustomerId, CustomerAliasType aliasType)
	{
		m_sCustomerId = sCustomerId;
		m_aliasType = aliasType;

	}//GetCustomerAliasRequest

	public CustomerAliasType getAliasType()
	{
		return m_aliasType;

	}//getAliasType

	public String getCustomerId()
	{
		return m_sCustomerId;

	}//getCustomerId

	private final String m_sCustomerId;
	private final CustomerAliasType m_aliasType;
}
