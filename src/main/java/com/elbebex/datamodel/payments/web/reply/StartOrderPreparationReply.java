/*
 * Immutable reply to a request to start preparing an order, holding the start time and an optional
 * failure reason drawn from the nested enum of three cases.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Date;

public class StartOrderPreparationReply {

    //
    // Nested Types
    //
    public enum StartPreparationFailureReason {
        ORDER_DOES_NOT_EXIST,
        ORDER_PREP_ALREADY_STARTED,
        ORDER_FULFILLMENT_DEVICE_INVALID
    }


    //
    // Private Member Variables
    //
    private final Date m_dtStarted;
    private final StartPreparationFailureReason m_failureReason;


    //
    // Construction
    //
    public StartOrderPreparationReply(final Date dtStarted) {
        // Success form: the failure reason is null, so callers can treat a null getFailureReason
        // as a successful start.
        this(dtStarted, null);
    }

    public StartOrderPreparationReply(
            final Date dtStarted,
            final StartPreparationFailureReason failureReason) {

        m_dtStarted = dtStarted;
        m_failureReason = failureReason;
    }


    //
    // Public Methods
    //
    public StartPreparationFailureReason getFailureReason() {
        return m_failureReason;
    }

    public Date getStartedTime() {
        return m_dtStarted;
    }
}
