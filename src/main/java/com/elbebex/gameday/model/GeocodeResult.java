/*
 * Pairs an app Address with a GridPoint, and converts Android geocoder addresses into that form.
 */
package com.elbebex.gameday.model;

import com.elbebex.datamodel.Address;
import com.elbebex.util.address.AddressUtils;
import com.elbebex.util.address.USState;
import com.elbebex.util.grid.GridPoint;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class GeocodeResult {

    /**
     * Maps an upper-cased state name to its abbreviation; it is filled once when the class loads,
     * so fromAddress can match admin areas in any letter case.
     */
    private static Map     m_mapStates = new HashMap();

    static {
        for (final USState state : (Collection<USState>) AddressUtils.getStates()) {
            m_mapStates.put(state.getName().toUpperCase(), state.getAbbreviation());
        }
    }

    private final Address m_address;
    private final GridPoint        m_location;

    public GeocodeResult(final Address address, final GridPoint pt) {
        m_address = address;
        m_location = pt;
    }

    public static GeocodeResult fromAddress(final android.location.Address address) {
        final Address a = new Address();
        a.setAddress(address.getAddressLine(0));
        a.setCity(address.getLocality());
        final String sAdminArea = address.getAdminArea();
        // A missing admin area, or one not in the map, leaves the state null; any letter case of a
        // listed state name matches.
        a.setState(sAdminArea == null ? null : (String) m_mapStates.get(sAdminArea.toUpperCase()));
        a.setZipCode(address.getPostalCode());
        return new GeocodeResult(a, new GridPoint(address.getLatitude(), address.getLongitude()));
    }

    public Address getAddress() {
        return m_address;
    }

    public GridPoint getLocation() {
        return m_location;
    }

}
