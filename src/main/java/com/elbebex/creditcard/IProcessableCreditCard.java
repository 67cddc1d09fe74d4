/*
 * What a card payment needs: card details, billing address and CVV.
 */
package com.elbebex.creditcard;

import com.elbebex.datamodel.Address;

public interface IProcessableCreditCard
{
	String getCVV();
	CreditCard getCreditCard();
	Address getBillingAddress();
}
