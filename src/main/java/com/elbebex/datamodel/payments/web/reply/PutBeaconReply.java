/*
 * Beacon reply built on BasicReply, passing a success flag up to it and adding a beacon id and a
 * message, both changeable through setters.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.reply.BasicReply;

public class PutBeaconReply extends BasicReply {

    //
    // Private Member Variables
    //
    private String m_sBeaconId;
    private String m_sMessage;


    //
    // Construction
    //
    public PutBeaconReply() {
        // empty
    }

    public PutBeaconReply(String sBeaconId) {
        // Supplying a beacon id always marks the reply successful; the message stays null.
        super(true);
        m_sBeaconId = sBeaconId;
    }

    /**
     * Used for outcomes described by text: the message is kept and the beacon id stays null.
     */
    public PutBeaconReply(final String sMessage, boolean bSuccessful) {
        super(bSuccessful);
        m_sMessage = sMessage;
    }

    public PutBeaconReply(boolean bSuccessful) {
        super(bSuccessful);
    }


    //
    // Public Methods
    //
    public String getBeaconId() {
        return m_sBeaconId;
    }

    public String getMessage() {
        return m_sMessage;
    }

    public void setBeaconId(String sBeaconId) {
        m_sBeaconId = sBeaconId;
    }

    public void setMessage(String sMessage) {
        m_sMessage = sMessage;
    }
}
