/*
 * Pairs a customer id with an event id. Both are final and returned unchanged by their getters,
 * with no checks.
 */
package com.elbebex.datamodel.payments.web.request;

public class ViewEventRequest {
    private final String m_sCustomerId;
    private final String m_sEventId;

    public ViewEventRequest(String customerId, String eventId) {
        m_sCustomerId = customerId;
        m_sEventId = eventId;
    }

    public String getCustomerId() {
        return m_sCustomerId;
    }

    public String getEventId() {
        return m_sEventId;
    }
}
