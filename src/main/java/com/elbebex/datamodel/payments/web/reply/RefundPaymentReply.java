/*
 * Immutable reply for a refund request, where success is defined by the absence of a failure
 * reason rather than by a stored flag.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.PaymentFailureReason;

public class RefundPaymentReply {

    //
    // Private Member Variables
    //
    private final PaymentFailureReason m_failureReason;
    private final String m_sFailureMessage;


    //
    // Construction
    //
    public RefundPaymentReply() {
        this(null, null);
    }

    public RefundPaymentReply(
            final PaymentFailureReason failureReason,
            final String sFailureMessage) {

        m_failureReason = failureReason;
        m_sFailureMessage = sFailureMessage;
    }


    //
    // Public Methods
    //
    public String getFailureMessage() {
        return m_sFailureMessage;
    }

    public PaymentFailureReason getFailureReason() {
        return m_failureReason;
    }

    public boolean isSuccessful() {
        // A failure message alone does not make the reply unsuccessful: new
        // RefundPaymentReply(null, "x") still reports true.
        return (m_failureReason == null);
    }
}
