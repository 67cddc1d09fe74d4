/*
 * Identifies a payment processor, and serves as the key that matches credentials to processors.
 */
package com.elbebex.creditcard.processor;

public enum CreditCardProcessor
{
	ELAVON,
	AUTHORIZENET
}
