/*
 * Merchant credentials that name the processor they belong to.
 */
package com.elbebex.creditcard.processor;

public interface IMerchantProcessorCredentials
{
	CreditCardProcessor getProcessor();
}
