/*
 * Implements IProcessableCreditCard with only a card and a billing address, both null until set.
 * getCVV always returns null here, and ManualEntryCreditCard overrides it.
 */
package com.elbebex.creditcard;

import com.elbebex.datamodel.Address;

public class ReusableCreditCard implements IProcessableCreditCard 
{
	
	private CreditCard m_card;
	private Address m_billingAddress;
	
	public ReusableCreditCard()
	{	
	}
	
	@Override
   public String getCVV()
   {
	   return null;
   }

	@Override
   public CreditCard getCreditCard()
   {
	   return m_card;
   }

	@Override
   public Address getBillingAddress()
   {
	   return m_billingAddress;
   }

	public void setBillingAddress(Address billingAddress)
	{
		 m_billingAddress = billingAddress;
	}
	
	public void setCreditCard(CreditCard card)
	{
	   m_card = card;
	}
}
