package com.elbebex.datamodel.payments;

import com.elbebex.creditcard.CardType;

import java.util.Date;

/**
 * One payment made against an order. Amount and tax are in cents. Every field is null (or 0) until
 * set.
 */
public class Payment
{
	/**
	 * How the payment is made. Stored by constant name.
	 */
	public enum PaymentMethod
	{
		STRIPE
	}

	/**
	 * Outcome of the payment. Stored by constant name.
	 */
	public enum PaymentState
	{
		SUCCESS,
		FAILURE
	}

	private CardType m_cardType;
	private ChargeEnvironment m_chargeEnvironment;
	private Date m_dtRefunded;
	private Date m_dtVerified;
	private PaymentFailureReason m_failureReason;
	private long m_lAmount;
	private long m_lTax;
	private PaymentMethod m_method;
	private String m_sCreditCardId;
	private String m_sCustomerId;
	private String m_sId;
	private String m_sOrderId;
	private String m_sOrgId;
	private String m_sSiteId;
	private String m_sThirdPartyDetails;
	private String m_sThirdPartyId;
	private String m_sThirdPartyRefundDetails;
	private PaymentState m_state;

	public Payment()
	{
	}

	public long getAmount()
	{
		return m_lAmount;
	}

	public CardType getCardType()
	{
		return m_cardType;
	}

	public ChargeEnvironment getChargeEnvironment()
	{
		return m_chargeEnvironment;
	}

	public String getCreditCardId()
	{
		return m_sCreditCardId;
	}

	public String getCustomerId()
	{
		return m_sCustomerId;
	}

	public PaymentFailureReason getFailureReason()
	{
		return m_failureReason;
	}

	public String getId()
	{
		return m_sId;
	}

	public PaymentMethod getMethod()
	{
		return m_method;
	}

	public String getOrderId()
	{
		return m_sOrderId;
	}

	public String getOrgId()
	{
		return m_sOrgId;
	}

	public Date getRefundedDate()
	{
		return m_dtRefunded;
	}

	public String getSiteId()
	{
		return m_sSiteId;
	}

	public PaymentState getState()
	{
		return m_state;
	}

	public long getTax()
	{
		return m_lTax;
	}

	public String getThirdPartyDetails()
	{
		return m_sThirdPartyDetails;
	}

	public String getThirdPartyId()
	{
		return m_sThirdPartyId;
	}

	public String getThirdPartyRefundDetails()
	{
		return m_sThirdPartyRefundDetails;
	}

	public Date getVerifiedDate()
	{
		return m_dtVerified;
	}

	/**
	 * True only when the state is SUCCESS; a null state is not a success.
	 */
	public boolean isSuccess()
	{
		return m_state == PaymentState.SUCCESS;
	}

	public void setAmount(long lAmount)
	{
		m_lAmount = lAmount;
	}

	public void setCardType(CardType cardType)
	{
		m_cardType = cardType;
	}

	public void setChargeEnvironment(ChargeEnvironment chargeEnvironment)
	{
		m_chargeEnvironment = chargeEnvironment;
	}

	public void setCreditCardId(String sCreditCardId)
	{
		m_sCreditCardId = sCreditCardId;
	}

	public void setCustomerId(String sCustomerId)
	{
		m_sCustomerId = sCustomerId;
	}

	public void setFailureReason(PaymentFailureReason failureReason)
	{
		m_failureReason = failureReason;
	}

	public void setId(String sId)
	{
		m_sId = sId;
	}

	public void setMethod(PaymentMethod method)
	{
		m_method = method;
	}

	public void setOrderId(String sOrderId)
	{
		m_sOrderId = sOrderId;
	}

	public void setOrgId(String sOrgId)
	{
		m_sOrgId = sOrgId;
	}

	public void setRefundedDate(Date dtRefunded)
	{
		m_dtRefunded = dtRefunded;
	}

	public void setSiteId(String sSiteId)
	{
		m_sSiteId = sSiteId;
	}

	public void setState(PaymentState state)
	{
		m_state = state;
	}

	public void setTax(long lTax)
	{
		m_lTax = lTax;
	}

	public void setThirdPartyDetails(String sThirdPartyDetails)
	{
		m_sThirdPartyDetails = sThirdPartyDetails;
	}

	public void setThirdPartyId(String sThirdPartyId)
	{
		m_sThirdPartyId = sThirdPartyId;
	}

	public void setThirdPartyRefundDetails(String sThirdPartyRefundDetails)
	{
		m_sThirdPartyRefundDetails = sThirdPartyRefundDetails;
	}

	public void setVerifiedDate(Date dtVerified)
	{
		m_dtVerified = dtVerified;
	}
}
