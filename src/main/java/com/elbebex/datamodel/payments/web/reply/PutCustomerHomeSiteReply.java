/*
 * Immutable reply pairing a customer's home site id with a time zone id, both strings stored as
 * given and returned unchanged; neither is validated or required to be non-null.
 */
package com.elbebex.datamodel.payments.web.reply;

public class PutCustomerHomeSiteReply {

    //
    // Private Member Variables
    //
    private final String m_sSiteId;
    private final String m_sTimeZoneId;


    //
    // Construction
    //
    public PutCustomerHomeSiteReply(
            final String sSiteId, final String sTimeZoneId) {

        m_sSiteId = sSiteId;
        m_sTimeZoneId = sTimeZoneId;
    }


    //
    // Public Methods
    //
    public String getSiteId() {
        return m_sSiteId;
    }

    public String getTimeZoneId() {
        return m_sTimeZoneId;
    }
}
