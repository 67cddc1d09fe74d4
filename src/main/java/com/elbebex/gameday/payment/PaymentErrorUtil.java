/*
 * Maps a payment failure reason to a user-facing message taken from the app's string resources.
 */
package com.elbebex.gameday.payment;

import android.content.Context;

import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.gameday.R;

public class PaymentErrorUtil {
	public static String toErrorMessage(PaymentFailureReason reason, Context context) {
		String sError;
		
		// DECLINED and every reason without its own case, such as CANCELED, share the
		// not-completed message; a null reason throws NullPointerException at this switch.
		switch (reason) {
		case DECLINED:
			sError = context.getString(R.string.ERR_TXN_NOT_COMPLETED);
			break;
		case INVALID_CARD:
			sError = context.getString(R.string.ERR_ENTERCARDNUMBER);
			break;
		case INVALID_CVC:
			sError = context.getString(R.string.ERR_ENTERSECURITYNUMBER);
			break;
		case EXPIRED_CARD:
			sError = context.getString(R.string.ERR_ENTEREXPIRATION);
			break;
		case SYSTEM_ERROR:
			sError = context.getString(R.string.ERR_TXN_FAILURE);
			break;
		default:
			sError = context.getString(R.string.ERR_TXN_NOT_COMPLETED);
			break;
		}
		
		return sError;
	}
}
