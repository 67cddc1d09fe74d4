/*
 * Holds a metro area's city, state, index and grid location, treating a null city or state as
 * empty text. Equality, ordering and hashing use only city and state, so two areas with the same
 * names but different locations or indexes are equal. fromByteArray and toByteArray read and write
 * a compact binary record of city, state and location; the index is not part of it.
 */
package com.elbebex.util.metro;

import org.apache.commons.lang.mutable.MutableInt;

import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encapsulates a {@link #getDisplay display name} naming a particular
 * {@link #getCity city} and {@link #getState state}, as well as an
 * {@link #m_iIdx index} and a {@link #getLocation location}
 */
public class MetroArea implements Comparable {

    /**
     * Filled with a (0, 0) point on first read by getLocation, so getLocation never returns null.
     */
    private GridPoint m_location;

    private final String m_sCity;

    private final String m_sState;

    private int m_iIdx;

    public MetroArea(int iIdx) {
        this(null, null, iIdx);
    }

    public MetroArea(String sCity, String sState, int iIdx) {
        m_sCity = sCity;
        m_sState = sState;
        m_iIdx = iIdx;
    }

    public MetroArea(String sCity, String sState, GridPoint pt) {
        this(sCity, sState, 0);
        setLocation(pt);
    }

    /**
     * Record layout: one length byte, that many city bytes, two state bytes, then latitude and
     * longitude as four-byte high-byte-first ints. offset moves past each field so that successive
     * calls walk a packed buffer; a 7-byte city makes a record of 1 + 7 + 2 + 4 + 4 = 18 bytes.
     */
    public static MetroArea fromByteArray(byte[] abSrc, MutableInt offset) {
        MetroArea metroArea = null;
        try {
            byte byVal = abSrc[offset.intValue()];
            offset.add(1);
            // A length byte of -1 consumes that one byte and yields null.
            if(byVal != -1) {
                // The bytes are decoded with the platform default charset.
                String sCity = new String(abSrc, offset.intValue(), byVal);
                offset.add(byVal);

                String sState = new String(abSrc, offset.intValue(), 2);
                offset.add(2);

                int iLatitude = toInt(abSrc, offset.intValue());
                offset.add(4);
                int iLongitude = toInt(abSrc, offset.intValue());
                offset.add(4);

                metroArea = new MetroArea(sCity, sState, new GridPoint(iLatitude, iLongitude));
            }
        } catch(Exception e) {
            // Any failure, such as reading past the end of the array, is printed and yields null,
            // with offset left where the last completed step moved it.
            e.printStackTrace();
        }
        return metroArea;
    }

    /**
     * Only the top byte is left unmasked, so its sign carries into the result; masking the other
     * three stops sign extension. Bytes 00 01 86 A0 give 100000, and FF FF FF FE give -2.
     */
    private static int toInt(byte[] abVal, int iOffset) {
        return (abVal[iOffset] << 24) | ((abVal[iOffset + 1] & 0xff) << 16) | ((abVal[iOffset + 2] & 0xff) << 8) | (abVal[iOffset + 3] & 0xff);
    }

    private static void writeInt(OutputStream oStrm, int iVal) {
        // High byte first, matching toInt.
        byte b0 = (byte) (iVal >> 24);
        byte b1 = (byte) (iVal >> 16);
        byte b2 = (byte) (iVal >> 8);
        byte b3 = (byte) iVal;

        try {
            oStrm.write(b0);
            oStrm.write(b1);
            oStrm.write(b2);
            oStrm.write(b3);
        } catch(IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Orders by city, then by state; a null argument gives -1.
     */
    public int compareTo(MetroArea cmp) {
        int iComp;
        if(cmp == null)
            iComp = -1;
        else {
            iComp = NullSafeUtils.compare(getCity(), cmp.getCity());
            if(iComp == 0)
                iComp = NullSafeUtils.compare(getState(), cmp.getState());
        }
        return iComp;
    }

    @Override
    public int compareTo(Object cmp) {
        return compareTo((MetroArea) cmp);
    }

    @Override
    public boolean equals(Object cmp) {
        return cmp instanceof MetroArea && compareTo((MetroArea) cmp) == 0;
    }

    @Override
    public int hashCode() {
        // Uses the same null-as-empty getters as compareTo, so equal areas hash alike.
        return 31 * getCity().hashCode() + getState().hashCode();
    }

    public String getCity() {
        return m_sCity == null ? "" : m_sCity;
    }

    public String getDisplay() {
        return getCity() + ", " + getState();
    }

    public int getIndex() {
        return m_iIdx;
    }

    /**
     * creates a Metro key for this instance
     */
    public String getKey() {
        return MetroAreaUtils.getKey(this);
    }

    public GridPoint getLocation() {
        if(m_location == null)
            m_location = new GridPoint(0, 0);

        return m_location;
    }

    public String getState() {
        return m_sState == null ? "" : m_sState;
    }

    public void setIndex(int iIdx) {
        m_iIdx = iIdx;
    }

    public void setLocation(GridPoint m_location) {
        this.m_location = m_location;
    }

    public void toByteArray(OutputStream oStrm) {
        try {
            byte[] abCity = NullSafeUtils.toByteArray(m_sCity);
            // write(int) writes only the low eight bits of the length.
            oStrm.write(abCity.length);
            oStrm.write(abCity);

            // fromByteArray reads exactly two state bytes back.
            byte[] abState = NullSafeUtils.toByteArray(m_sState);
            oStrm.write(abState);

            writeInt(oStrm, getLocation().getLatitude());
            writeInt(oStrm, getLocation().getLongitude());
        } catch(IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String toString() {
        return getDisplay() + getLocation().toString();
    }

}
