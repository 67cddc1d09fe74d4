/*
 * Mutable wrapper for a beacon list; the setter replaces the list given to the constructor.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetBeaconsReply {
    private List m_listBeacons;

    public GetBeaconsReply(List listBeacons ) {
        m_listBeacons = listBeacons;
    }

    public List getBeacons() { return m_listBeacons; }
    public void setBeacons(List beacons) { m_listBeacons = beacons; }
}
