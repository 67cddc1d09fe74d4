/*
 * Names six order progress stages, from initiated through complete.
 */
package com.elbebex.datamodel.payments;

public enum OrderState
{
    INITIATED,
    PAYMENT_VERIFIED,
    PREPARATION_STARTED,
    PREPARATION_COMPLETE,
    OUT_FOR_DELIVERY,
    COMPLETE
}
