/*
 * Contract for one payment processor. It reports which processor it is, charges any processable
 * card for an amount in pennies, and verifies manual-entry cards.
 */
package com.elbebex.creditcard.processor;

import com.elbebex.creditcard.IProcessableCreditCard;
import com.elbebex.creditcard.ManualEntryCreditCard;

public interface ICreditCardProcessor
{
	CreditCardProcessor getProcessor();

	ChargeResult processCreditCard(IProcessableCreditCard card, IMerchantProcessorCredentials merchantCredentials, long amountInPennies);
	ChargeResult verifyCreditCard(ManualEntryCreditCard card, IMerchantProcessorCredentials merchantCredentials);
}
