/*
 * Translates Stripe error code strings into PaymentFailureReason values through a lookup table
 * filled once when the class loads. Several codes share one reason; for example, card number and
 * expiry problems all become INVALID_CARD. A code not in the table falls back to DECLINED rather
 * than failing.
 */
package com.elbebex.datamodel.payments.stripe;

import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.util.NullSafeUtils;

import java.util.HashMap;
import java.util.Map;

public class StripeUtils
{
    /**
     * Raw map from error code string to PaymentFailureReason, written only by the static block, so
     * each lookup result needs a cast.
     */
    private static final Map mapErrorCodes;

    static
    {
        mapErrorCodes = new HashMap();
        mapErrorCodes.put("invalid_number", PaymentFailureReason.INVALID_CARD);
        mapErrorCodes.put("invalid_expiry_month", PaymentFailureReason.INVALID_CARD);
        mapErrorCodes.put("invalid_expiry_year", PaymentFailureReason.INVALID_CARD);
        mapErrorCodes.put("invalid_cvc", PaymentFailureReason.INVALID_CVC);
        mapErrorCodes.put("incorrect_number", PaymentFailureReason.INVALID_CARD);
        mapErrorCodes.put("expired_card", PaymentFailureReason.EXPIRED_CARD);
        mapErrorCodes.put("incorrect_cvc", PaymentFailureReason.INVALID_CVC);
        // A postal code mismatch is reported as a plain decline, not as a card-data error.
        mapErrorCodes.put("incorrect_zip", PaymentFailureReason.DECLINED);
        mapErrorCodes.put("card_declined", PaymentFailureReason.DECLINED);
        mapErrorCodes.put("missing", PaymentFailureReason.INVALID_CARD);
        mapErrorCodes.put("processing_error", PaymentFailureReason.SYSTEM_ERROR);
    }

    public static PaymentFailureReason toFailureReason(String sStripeErrorCode)
    {
        // The code passes through makeNotNull before the lookup; for example, "expired_card"
        // yields EXPIRED_CARD, while an unlisted code such as "foo" finds no entry and returns
        // DECLINED.
        Object objFailureReason = mapErrorCodes.get(NullSafeUtils.makeNotNull(sStripeErrorCode));
        return (objFailureReason!=null? (PaymentFailureReason)objFailureReason: PaymentFailureReason.DECLINED);
    }
}
