/*
 * Reply listing why detected staff are relevant, as a raw EnumSet; the nested enum defines a
 * single reason.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.EnumSet;

public class StaffDetectedReply {

    //
    // Nested Types
    //
    public enum StaffDetectionRelevance {
        ORDER_DELIVERY_STAFF_NEARBY
    }


    //
    // Private Member Variables
    //
    private final EnumSet m_relevance;


    //
    // Construction
    //
    public StaffDetectedReply(final EnumSet relevance) {
        // The raw EnumSet is stored by reference and is not bound to StaffDetectionRelevance by
        // its type.
        m_relevance = relevance;
    }


    //
    // Public Methods
    //
    public EnumSet getRelevance() {
        return m_relevance;
    }
}
