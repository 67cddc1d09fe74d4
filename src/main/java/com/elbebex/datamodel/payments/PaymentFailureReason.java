package com.elbebex.datamodel.payments;

/**
 * Why a payment or refund did not go through. Stored by constant name (see PaymentBson), so
 * renaming a constant changes what is persisted.
 */
public enum PaymentFailureReason
{
	CANCELED,
	ALREADY_PAID,
	DECLINED,
	EXPIRED_CARD,
	INVALID_CARD,
	INVALID_CVC,
	SYSTEM_ERROR
}
