/*
 * Holds one zip code's place data and converts it to and from a compact binary record. toByteArray
 * writes the fields in a fixed order, and fromByteArray reads them back in that order.
 * fromByteArray advances a shared MutableInt cursor, so a caller can read consecutive records from
 * one array until the end marker. Coordinates travel as integers in millionths of a degree through
 * writeInt and toInt, and the metro area travels as its index. The metro is the only field that
 * can change after construction.
 */
package com.elbebex.util.zip;

import org.apache.commons.lang.mutable.MutableInt;

import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.metro.MetroArea;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.TimeZone;

public class ZipCode
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_sZipCode;
    private final String m_sCity;
    private final String m_sState;
    private final double m_dLatitude;
    private final double m_dLongitude;
    private final String m_sTimeZoneName;
    private MetroArea m_metro;

    public ZipCode(String strZipCode, String strCity, String strState, double dLatitude, double dLongitude, String strTimeZone, MetroArea metro)
    {
        m_sZipCode = strZipCode;
        m_sCity = strCity;
        m_sState = strState;
        m_dLatitude = dLatitude;
        m_dLongitude = dLongitude;
        m_sTimeZoneName = strTimeZone;
        m_metro = metro;
    }

    /**
     * Returns null both at the end marker and when reading fails. On failure the stack trace is
     * printed and the cursor has already moved past whatever was read.
     */
    public static ZipCode fromByteArray(byte[] arrBytes, MutableInt index)
    {
    	ZipCode zipCode = null;
        try
        {
        	// Read the length of the city string
        	byte cityStrLength = arrBytes[index.intValue()];
        	index.add(1);
        	// If there's a -1 in the city string length, then we are at EOF
        	if (cityStrLength == (byte)0xFF)
        	{
        		zipCode = null;
        	}
        	else
        	{
        		// City
            	String cityStr = new String(arrBytes, index.intValue(), cityStrLength);
            	index.add(cityStrLength);

            	// ZipCode
            	String zipCodeStr = new String(arrBytes, index.intValue(), 5);
            	index.add(5);

            	// State
            	String stateStr = new String(arrBytes, index.intValue(), 2);
            	index.add(2);

            	// Latitude
            	double latitudeDbl = toInt(arrBytes, index.intValue());
            	// Undoes the millionths scaling, e.g. a stored 41878369 becomes 41.878369.
            	latitudeDbl /= 1000000;
            	index.add(4);

            	// Longitude
            	double longitudeDbl = toInt(arrBytes, index.intValue());
            	longitudeDbl /= 1000000;
            	index.add(4);

            	// Timezone string length
            	byte timeZoneStrLength = arrBytes[index.intValue()];
            	index.add(1);

            	// TimeZone string
            	String timeZoneStr = new String(arrBytes, index.intValue(), timeZoneStrLength);
            	index.add(timeZoneStrLength);

            	// Metro
            	int metro = toInt(arrBytes, index.intValue());
            	index.add(4);
            	// The stored int is the metro index written by toByteArray, turned back into a
            	// MetroArea.
            	MetroArea metroArea = new MetroArea(metro);

            	zipCode = new ZipCode(zipCodeStr, cityStr, stateStr, latitudeDbl, longitudeDbl, timeZoneStr, metroArea);
        	}
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return zipCode;
    }

    /**
     * Reads four big-endian bytes. The first byte is left unmasked so its sign carries through for
     * negative coordinates. Bytes 02 7F 03 61 give 0x027F0361 = 41878369.
     */
    private static int toInt(byte[] b, int i)
    {
    	return b[i] << 24 | (b[i+1] & 0xFF) << 16 | (b[i+2] & 0xFF) << 8 | b[i+3] & 0xFF;
    }

    /**
     * Writes the high byte first, the counterpart of toInt. write keeps only the low 8 bits of
     * each shifted value, and an IOException is rethrown unchecked.
     */
    private static void writeInt(final OutputStream stream, final int i)
    {
    	try {
    		stream.write((byte) (i >> 24));
    	    stream.write((byte) (i >> 16));
    	    stream.write((byte) (i >> 8));
    	    stream.write((byte) i);
    	}
    	catch(IOException e)
    	{
    		throw new RuntimeException(e);
    	}
    }

    public String getCity()
    {
        return m_sCity;
    }

    public double getLatitude()
    {
        return m_dLatitude;
    }

    public double getLongitude()
    {
        return m_dLongitude;
    }

    public MetroArea getMetro()
    {
        return m_metro;
    }

    public String getState()
    {
        return m_sState;
    }

    public TimeZone getTimeZone()
    {
        // A null or empty name falls back to the JVM default zone, while getTimeZoneName
        // substitutes a fixed name only for null. The two can disagree for an empty name.
        return NullSafeUtils.isEmpty(m_sTimeZoneName) ? TimeZone.getDefault() : TimeZone.getTimeZone(m_sTimeZoneName);
    }

    public String getTimeZoneName()
    {
        return m_sTimeZoneName == null ? "America/Chicago" : m_sTimeZoneName;
    }

    public String getZipCode()
    {
        return m_sZipCode;
    }

    public void setMetro(MetroArea metro)
    {
        m_metro = metro;
    }

    public void toByteArray(OutputStream outputStream)
    {
    	try
    	{
	    	// City
			byte[] cityArray = NullSafeUtils.toByteArray(m_sCity);
			// The length is stored in one byte, and the cast keeps only its low 8 bits.
			byte cityStrLength = (byte)cityArray.length;

			// Write the length of the city string for deserialization
			outputStream.write(cityStrLength);

			// Write the city string itself
			outputStream.write(cityArray);

			// Write the ZipCode
            outputStream.write(NullSafeUtils.toByteArray(m_sZipCode));

            // Write the State
            outputStream.write(NullSafeUtils.toByteArray(m_sState));

            // Write the Latitude
            int latitude = (int)(m_dLatitude * 1000000);
            writeInt(outputStream,latitude);

            // Write the Longitude
            int longitude = (int)(m_dLongitude * 1000000);
            writeInt(outputStream, longitude);

            // Write the TimeZone name
			byte[] timeZoneArray = NullSafeUtils.toByteArray(m_sTimeZoneName);
			// write(int) stores only the low byte of the length, matching the one-byte read in
			// fromByteArray.
			outputStream.write(timeZoneArray.length);
			outputStream.write(timeZoneArray);

            // Write the metro index
            writeInt(outputStream, m_metro.getIndex());
    	}
    	catch(IOException e)
    	{
    		throw new RuntimeException(e);
    	}
    }
}
