/*
 * Looks up zip code records in a table that is loaded lazily on first use. The table is cached in
 * a static array indexed by the numeric five-digit code. Time zone lookups fall back to a fixed
 * default zone when the code is empty or has no record.
 */
package com.elbebex.util.zip;

import com.elbebex.util.LanternServiceLoader;
import com.elbebex.util.NullSafeUtils;

import java.util.TimeZone;

public abstract class ZipCodeUtils
{
    private static ZipCode[] m_arrZipCodes = null;

    public static TimeZone getDefaultTimeZone()
    {
        return TimeZone.getTimeZone("America/Chicago");
    }

    /**
     * Keeps the first five characters, e.g. "60601-1234" gives "60601". Four characters or fewer
     * give "".
     */
    public static String getShort(String strZipCode)
    {
        return strZipCode.length() > 4 ? strZipCode.substring(0, 5) : "";
    }

    public static TimeZone getTimeZone(String strZipCode)
    {
        if (NullSafeUtils.isEmpty(strZipCode))
            return getDefaultTimeZone();
        ZipCode zipCode = getZipCode(strZipCode);
        if (zipCode == null)
            return getDefaultTimeZone();
        return zipCode.getTimeZone();
    }

    public static ZipCode getZipCode(String strZipCode)
    {
        populateZipCodes();
        // The short code's numeric value is the array slot, e.g. "60601" reads slot 60601.
        return m_arrZipCodes[NullSafeUtils.toInteger(getShort(strZipCode))];
    }

    public static boolean isValid(String strZipCode)
    {
        return strZipCode.matches("^\\d{5}(-\\d{4})?$");
    }

    public static void populateZipCodes()
    {
        if (m_arrZipCodes == null)
        {
            // The loader is registered by class name first. If none is obtained, 100000 empty
            // slots are cached, so lookups return null instead of retrying the load.
            LanternServiceLoader.loadClass("com.elbebex.util.heavy.zip.ZipCodeLoader", IZipCodeLoader.class);
            IZipCodeLoader loader = (IZipCodeLoader) LanternServiceLoader.getInstance(IZipCodeLoader.class);
            if (loader == null)
                m_arrZipCodes = new ZipCode[100000];
            else
                m_arrZipCodes = loader.loadZipCodes();
        }
    }
}
