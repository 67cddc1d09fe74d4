/*
 * Reply holding a single location id string, fixed at construction and returned unchanged by its
 * getter; null is accepted and passed through.
 */
package com.elbebex.datamodel.payments.web.reply;

public class GetTicketForCurrentEventReply {

    //
    // Private Member Variables
    //
    private final String m_sLocationId;


    //
    // Construction
    //
    public GetTicketForCurrentEventReply(final String sLocationId) {
        m_sLocationId = sLocationId;
    }


    //
    // Public Methods
    //
    public String getLocationId() {
        return m_sLocationId;
    }
}
