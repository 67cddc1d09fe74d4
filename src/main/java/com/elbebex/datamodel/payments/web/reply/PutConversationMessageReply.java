/*
 * Immutable reply giving the id and sent time of a stored conversation message; the no-argument
 * constructor sets both to null.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Date;

public class PutConversationMessageReply {

    //
    // Private Member Variables
    //
    private final String m_sMessageId;
    private final Date m_dtSent;


    //
    // Construction
    //
    public PutConversationMessageReply() {
        this(null, null);
    }

    public PutConversationMessageReply(
            final String sMessageId, final Date dtSent) {

        m_sMessageId = sMessageId;
        m_dtSent = dtSent;
    }


    //
    // Public Methods
    //
    public String getMessageId() {
        return m_sMessageId;
    }

    /**
     * Returns the same Date object that was passed in, so changing it also changes the time this
     * reply reports.
     */
    public Date getSentTime() {
        return m_dtSent;
    }
}
