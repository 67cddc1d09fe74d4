/*
 * Outcomes that a processor reports for a charge or a verification attempt.
 */
package com.elbebex.creditcard.processor;

public enum ChargeResult
{
	SUCCESS,
	DECLINED,
	EXPIRED_CARD,
	INVALID_CARD,
	SYSTEM_ERROR
}
