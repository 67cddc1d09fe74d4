/*
 * Immutable request carrying a masked card, the customer id it goes with and the ChargeEnvironment
 * that applies; all three are fixed in the constructor and read back through getters.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.creditcard.MaskedCreditCard;
import com.elbebex.datamodel.payments.ChargeEnvironment;

public class AssignCreditCardToCustomerRequest
{
	/**
	 * No argument is checked here, so nulls are kept exactly as passed.
	 */
	public AssignCreditCardToCustomerRequest(MaskedCreditCard card, String sCustomerId, ChargeEnvironment env)
	{
		m_maskedCard = card;
		m_sCustomerId = sCustomerId;
		m_chargeEnv = env;

	}//AssignCreditCardToCustomerRequest

	public ChargeEnvironment getChargeEnv()
	{
		return m_chargeEnv;
	
	}//getChargeEnv

	public String getCustomerId()
	{
		return m_sCustomerId;

	}//getCustomerId

	public MaskedCreditCard getMaskedCard()
	{
		return m_maskedCard;

	}//getMaskedCard

	private final MaskedCreditCard m_maskedCard;
	private final String m_sCustomerId;
	private final ChargeEnvironment m_chargeEnv;
}
