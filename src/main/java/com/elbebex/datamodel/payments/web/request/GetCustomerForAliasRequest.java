/*
 * Opposite direction to GetCustomerAliasRequest: holds an alias string and its CustomerAliasType,
 * both fixed in the constructor, to look up the customer behind it.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.customer.CustomerAlias.CustomerAliasType;

public class GetCustomerForAliasRequest
{
	public GetCustomerForAliasRequest(String sAlias, CustomerAliasType type)
	{
		m_sAlias = sAlias;
		m_aliasType = type;

	}//GetCustomerForAliasRequest

	public String getAlias()
	{
		return m_sAlias;
	
	}//getAlias

	public CustomerAliasType getAliasType()
	{
		return m_aliasType;
	
	}//getAliasType

	private final String m_sAlias;
	private final CustomerAliasType m_aliasType;
}
