/*
 * Wraps a list of locations fixed at construction.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.location.Location;

import java.util.List;

public class GetLocationsForSiteReply
{
    private final List m_listLocations;
    
    public GetLocationsForSiteReply(List locations)
    {
        m_listLocations = locations;
    }

    /**
     * The raw list is returned as List<Location> without a check, so a non-Location element fails
     * only when a caller reads it.
     */
    public List<Location> getLocations()
    {
        return m_listLocations;
    }
}
