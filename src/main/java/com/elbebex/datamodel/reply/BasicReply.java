/*
 * Carries a success flag for a reply; the no-argument constructor defaults it to true, and the
 * field is protected so subclasses can read it directly.
 */
package com.elbebex.datamodel.reply;

public class BasicReply {

    protected boolean m_bSuccess;



    public BasicReply() {
        m_bSuccess = true;
    }

    public BasicReply(boolean bSuccess) {
        m_bSuccess = bSuccess;
    }

    public boolean isSuccess() {
        return m_bSuccess;
    }
    public void setSuccess(boolean bSuccess) {
        m_bSuccess = bSuccess;
    }
}
