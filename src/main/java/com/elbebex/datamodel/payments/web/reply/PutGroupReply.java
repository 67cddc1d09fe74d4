/*
 * Reply holding one group id that can be set at construction or later through the setter; the
 * no-argument constructor leaves it null until setGroupId is called.
 */
package com.elbebex.datamodel.payments.web.reply;

public class PutGroupReply {

    //
    // Private Member Variables
    //
    private String m_sGroupId;


    //
    // Construction
    //
    public PutGroupReply() {
        // empty
    }

    public PutGroupReply(String sGroupId) {
        m_sGroupId = sGroupId;
    }


    //
    // Public Methods
    //
    public String getGroupId() {
        return m_sGroupId;
    }

    public void setGroupId(String sGroupId) {
        m_sGroupId = sGroupId;
    }
}
