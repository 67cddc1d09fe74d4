/*
 * Holds a fulfillment device's name, site, fulfillment location, beacon and an EnumSet of state
 * filters, but its identity rests only on the id: compareTo, equals and hashCode all read getId
 * and nothing else. Neither constructor takes the id or the beacon, so both are set only through
 * setters, and OrderFulfillmentDeviceBson fills every field by setter after calling the no-arg
 * constructor.
 */
package com.elbebex.datamodel.payments.fulfillment;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.util.NullSafeUtils;

import java.util.EnumSet;

/**
 * Device to fulfill orders.
 *
 */
public class OrderFulfillmentDevice implements Comparable
{
    private Beacon m_beacon;
    private String m_sId;
    private String m_sName;
    private String m_sSiteId;
    private String m_sOrderFulfillmentLocationId;
    private EnumSet m_setStateFilters;


    public OrderFulfillmentDevice()
    {
    }


    /**
     * Leaves the id and beacon null, so every device built here hashes to 0 until setId is called.
     */
    public OrderFulfillmentDevice(String sName, String sSiteId, String sOrderFulfillmentLocationId, EnumSet setStateFilters)
    {
        m_sName = sName;
        m_sSiteId = sSiteId;
        m_sOrderFulfillmentLocationId = sOrderFulfillmentLocationId;
        m_setStateFilters = setStateFilters;
    }


    /**
     * Compare the object to this object by id
     * @param other The other object to compare
     * @return 1 if the other object is null, otherwise the null-safe comparison of the ids
     */
    public int compareTo(OrderFulfillmentDevice other)
    {
        // A null other sorts before this device, so a device is always greater than null.
        if (other == null)
        {
            return 1;
        }

        return NullSafeUtils.compare(this.getId(), other.getId());
    }

    /**
     * Interface comparable override
     */
    @Override
    public int compareTo(Object obj) {
        // Narrows Object to a device: any other type throws ClassCastException, while null reaches
        // the null check and yields 1.
        return this.compareTo((OrderFulfillmentDevice) obj);
    }


    /**
     * Override equals
     */
    @Override
    public boolean equals(Object obj)
    {
        if ((obj instanceof OrderFulfillmentDevice) == false)
        {
            return false;
        }

        // True if the ids are equal
        return NullSafeUtils.isEqual(this.getId(), ((OrderFulfillmentDevice) obj).getId());
    }


    /**
     * Override hashCode, consistent with equals
     */
    @Override
    public int hashCode()
    {
        String sId = this.getId();
        // A null id hashes to 0, otherwise the id's string hash is used; two devices with id "7"
        // share a hash whatever their names.
        return (sId == null) ? 0 : sId.hashCode();
    }


    public Beacon getBeacon() {
        return m_beacon;
    }


    public String getId()
    {
        return m_sId;
    }


    public String getName()
    {
        return m_sName;
    }


    public String getOrderFulfillmentLocationId()
    {
        return m_sOrderFulfillmentLocationId;
    }


    public String getSiteId()
    {
        return m_sSiteId;
    }


    /**
     * Returns the stored set itself, so changes made through it alter this device's filters.
     */
    public EnumSet getStateFilters()
    {
        return m_setStateFilters;
    }


    public void setBeacon(Beacon beacon) {
        m_beacon = beacon;
    }


    public void setId(String sId)
    {
        m_sId = sId;
    }


    public void setName(String sName)
    {
        m_sName = sName;
    }


    public void setOrderFulfillmentLocationId(String sOrderFulfillmentLocationId)
    {
        m_sOrderFulfillmentLocationId = sOrderFulfillmentLocationId;
    }


    public void setSiteId(String sSiteId)
    {
        m_sSiteId = sSiteId;
    }


    public void setStateFilters(EnumSet setStateFilters)
    {
        m_setStateFilters = setStateFilters;
    }
}
