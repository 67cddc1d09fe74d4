/*
 * Wraps a raw Collection of locations; getLocations returns that same collection, unchecked.
 */
package com.elbebex.datamodel.payments.web.request;

import java.util.Collection;

public class PutLocationsRequest {
    private final Collection m_collLocations;

    public PutLocationsRequest(Collection locations) {
        m_collLocations = locations;
    }

    public Collection getLocations() {
        return m_collLocations;
    }
}
