/*
 * Carries a Payment plus the card details for charging it, in one of three forms: a manually
 * entered card, a card token with its masked card, or a stored card id with a CVV. Each short
 * constructor fills only its own form and sets the other card fields to null, so which getters
 * return non-null shows the form used.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.creditcard.ManualEntryCreditCard;
import com.elbebex.creditcard.MaskedCreditCard;
import com.elbebex.datamodel.payments.Payment;

public class CompletePaymentRequest
{
	/**
	 * Payment only: every card field is null.
	 */
	public CompletePaymentRequest(Payment payment)
	{
		m_payment = payment;
		m_sCreditCardId = null;
		m_sCVV = null;
		m_creditCard = null;
		m_sCardToken = null;
		m_maskedCreditCard = null;

	}//CompletePaymentRequest

	/**
	 * Manual entry form: only the entered card is kept beside the payment.
	 */
	public CompletePaymentRequest(Payment payment, ManualEntryCreditCard card)
	{
		m_payment = payment;
		m_sCreditCardId = null;
		m_sCVV = null;
		m_creditCard = card;
		m_sCardToken = null;
		m_maskedCreditCard = null;

	}//CompletePaymentRequest

	/**
	 * Token form: the token and its masked card travel together; stored-card and manual fields are
	 * null.
	 */
	public CompletePaymentRequest(Payment payment, String sCardToken, MaskedCreditCard maskedCard)
	{
		m_payment = payment;
		m_sCardToken = sCardToken;
		m_maskedCreditCard = maskedCard;
		m_sCreditCardId = null;
		m_sCVV = null;
		m_creditCard = null;

	}//CompletePaymentRequest

	/**
	 * Stored card form: the id and CVV travel as a pair. A literal null third argument is
	 * ambiguous with the token constructor, so callers must cast it.
	 */
	public CompletePaymentRequest(Payment payment, String sStoredCreditCardId, String sCVV)
	{
		m_payment = payment;
		m_sCreditCardId = sStoredCreditCardId;
		m_sCVV = sCVV;
		m_creditCard = null;
		m_sCardToken = null;
		m_maskedCreditCard = null;

	}//CompletePaymentRequest

	/**
	 * Sets all six fields as passed, so any mix of card forms, or none, can be built here.
	 */
	public CompletePaymentRequest(Payment payment, String sCreditCardId, String sCVV, ManualEntryCreditCard creditCard, String sCardToken, MaskedCreditCard maskedCreditCard)
	{
		m_payment = payment;
		m_sCreditCardId = sCreditCardId;
		m_sCVV = sCVV;
		m_creditCard = creditCard;
		m_sCardToken = sCardToken;
		m_maskedCreditCard = maskedCreditCard;

	}//CompletePaymentRequest

	public String getCVV()
	{
		return m_sCVV;
	
	}//getCVV

	public String getCardToken()
	{
		return m_sCardToken;
	
	}//getCardToken

	public ManualEntryCreditCard getCreditCard()
	{
		return m_creditCard;
	
	}//getCreditCard

	public String getCreditCardId()
	{
		return m_sCreditCardId;
	
	}//getCreditCardId

	public MaskedCreditCard getMaskedCreditCard()
	{
		return m_maskedCreditCard;
	
	}//getMaskedCreditCard

	public Payment getPayment()
	{
		return m_payment;
	
	}//getPayment

	private final Payment m_payment;
	private final String m_sCreditCardId;
	private final String m_sCVV;
	private final ManualEntryCreditCard m_creditCard;
	private final String m_sCardToken;
	private final MaskedCreditCard m_maskedCreditCard;
}
