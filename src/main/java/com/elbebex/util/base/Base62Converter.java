/*
 * Gives static shortcuts to one shared BaseConverter built for radix 62, converting between longs
 * and base-62 text. The pad-width overload passes the width through.
 */
package com.elbebex.util.base;

public abstract class Base62Converter {

	private static final BaseConverter m_converter = new BaseConverter(62);

    public static long toLong(final String sValue) {

        return m_converter.toLong(sValue);
    }

    public static String toString(final long lValue) {

    	return m_converter.toString(lValue);
	}

    public static String toString(final long lValue, final int iLeftPad) {

    	return m_converter.toString(lValue, iLeftPad);
    }
}
