/*
 * Immutable reply for an order placement, holding the order id and number plus an optional pickup
 * location, survey and failure message. Every field is final and set only through the
 * constructors, and each getter returns its field unchanged.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.survey.Survey;

public class PlaceOrderReply {

    //
    // Private Member Variables
    //
    private final OrderFulfillmentLocation m_pickupOFL;
    private final String m_sFailureMessage;
    private final String m_sOrderId;
    private final long m_lOrderNumber;
    private final Survey m_survey;


    //
    // Construction
    //
    public PlaceOrderReply(String sOrderId, long lOrderNumber) {
        // Short form for the plain case: pickup location, survey and failure message all become
        // null, so callers must null-check those three getters.
        this(sOrderId, lOrderNumber, null, null, null);
    }

    public PlaceOrderReply(
            final String sOrderId,
            final long lOrderNumber,
            final OrderFulfillmentLocation pickupOFL,
            final Survey survey,
            final String sFailureMessage) {

        m_sOrderId = sOrderId;
        m_lOrderNumber = lOrderNumber;
        m_pickupOFL = pickupOFL;
        m_survey = survey;
        m_sFailureMessage = sFailureMessage;
    }


    //
    // Public Methods
    //
    public String getFailureMessage() {
        return m_sFailureMessage;
    }

    public String getOrderId() {
        return m_sOrderId;
    }

    public long getOrderNumber() {
        return m_lOrderNumber;
    }

    public OrderFulfillmentLocation getPickupOFL() {
        return m_pickupOFL;
    }

    public Survey getSurvey() {
        return m_survey;
    }
}
