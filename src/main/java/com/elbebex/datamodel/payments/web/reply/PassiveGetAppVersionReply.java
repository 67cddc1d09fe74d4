/*
 * Reply carrying one minimum version as a primitive int, set once at construction and read back
 * unchanged; no range check is made.
 */
package com.elbebex.datamodel.payments.web.reply;

public class PassiveGetAppVersionReply {

    //
    // Private Member Variables
    //
    private final int m_iMinimumVersion;


    //
    // Construction
    //
    public PassiveGetAppVersionReply(final int iMinimumVersion) {
        m_iMinimumVersion = iMinimumVersion;
    }


    //
    // Public Methods
    //
    public int getMinimumVersion() {
        return m_iMinimumVersion;
    }
}
