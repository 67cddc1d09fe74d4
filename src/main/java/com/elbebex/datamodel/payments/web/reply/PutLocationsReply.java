/*
 * Reply wrapping a raw List of locations; the constructor and setter store the caller's list by
 * reference and the getter returns that same list.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class PutLocationsReply {

    //
    // Private Member Variables
    //
    private List m_listLocations;


    //
    // Construction
    //
    public PutLocationsReply(List listLocations) {
        m_listLocations = listLocations;
    }


    //
    // Public Methods
    //
    public List getLocations() {
        return m_listLocations;
    }

    public void setLocations(List listLocations) {
        m_listLocations = listLocations;
    }
}
