/*
 * Immutable request naming a customer and the ChargeEnvironment whose card is wanted; both values
 * are set in the constructor and read back through getters.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.ChargeEnvironment;

public class GetCreditCardForCustomerRequest
{
	public GetCreditCardForCustomerRequest(String sCustomerId, ChargeEnvironment env)
	{
		m_sCustomerId = sCustomerId;
		m_chargeEnvironment = env;

	}//GetCreditCardForCustomerRequest

	public ChargeEnvironment getChargeEnvironment()
	{
		return m_chargeEnvironment;
	
	}//getChargeEnvironment

	public String getCustomerId()
	{
		return m_sCustomerId;
	
	}//getCustomerId

	private final String m_sCustomerId;
	private final ChargeEnvironment m_chargeEnvironment;
}
