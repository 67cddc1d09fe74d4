package com.elbebex.util.base;

import java.math.BigInteger;

/**
 * Converts numbers to and from strings in a radix between 2 and 62. The digits
 * are 0-9, then a-z, then A-Z, so radix 36 uses 0-9a-z and radix 62 uses
 * 0-9a-zA-Z. Up to radix 36 parsing also accepts upper case letters.
 */
public class BaseConverter {

    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final int m_iRadix;

    public BaseConverter(final int iRadix) {
        if ((iRadix < 2) || (iRadix > DIGITS.length())) {
            throw new IllegalArgumentException("Unsupported radix: " + iRadix);
        }
        m_iRadix = iRadix;
    }

    /**
     * Parses a value written by toString. A leading '-' gives a negative value.
     *
     * @return the value; 0 for null or an empty string.
     * @throws NumberFormatException for a character that is no digit of the radix.
     */
    public long toLong(final String sValue) {
        if ((sValue == null) || (sValue.length() == 0)) {
            return 0L;
        }
        boolean bNegative = (sValue.charAt(0) == '-');
        long lValue = 0L;
        for (int i = bNegative ? 1 : 0; i < sValue.length(); i++) {
            lValue = lValue * m_iRadix + digit(sValue.charAt(i), sValue);
        }
        return bNegative ? -lValue : lValue;
    }

    /**
     * @return the value in this radix, with a leading '-' when negative.
     */
    public String toString(final long lValue) {
        return toString(lValue, 0);
    }

    /**
     * @return the value in this radix, left padded with the zero digit to at
     * least iLeftPad digits. A negative value gets its '-' before the padding.
     */
    public String toString(final long lValue, final int iLeftPad) {
        StringBuilder sb = new StringBuilder();
        long lRest = lValue;
        do {
            // The remainder of a negative value is negative; its magnitude is the digit.
            sb.append(DIGITS.charAt((int) Math.abs(lRest % m_iRadix)));
            lRest /= m_iRadix;
        } while (lRest != 0L);
        pad(sb, iLeftPad);
        if (lValue < 0L) {
            sb.append('-');
        }
        return sb.reverse().toString();
    }

    /**
     * @return the bytes, read as one unsigned big-endian number, in this radix.
     * Null for null.
     */
    public String toString(final byte[] arrValues) {
        return toString(arrValues, 0);
    }

    /**
     * @return the bytes, read as one unsigned big-endian number, in this radix,
     * left padded with the zero digit to at least iLeftPad digits. Null for
     * null.
     */
    public String toString(final byte[] arrValues, final int iLeftPad) {
        if (arrValues == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        BigInteger biRadix = BigInteger.valueOf(m_iRadix);
        BigInteger biRest = new BigInteger(1, arrValues);
        do {
            BigInteger[] arrDivRem = biRest.divideAndRemainder(biRadix);
            sb.append(DIGITS.charAt(arrDivRem[1].intValue()));
            biRest = arrDivRem[0];
        } while (biRest.signum() != 0);
        pad(sb, iLeftPad);
        return sb.reverse().toString();
    }

    private int digit(final char c, final String sValue) {
        int iDigit = DIGITS.indexOf((m_iRadix <= 36) ? Character.toLowerCase(c) : c);
        if ((iDigit < 0) || (iDigit >= m_iRadix)) {
            throw new NumberFormatException("For input string: \"" + sValue + "\" under radix " + m_iRadix);
        }
        return iDigit;
    }

    /**
     * Pads the reversed digits in sb with zero digits to iLength.
     */
    private static void pad(final StringBuilder sb, final int iLength) {
        while (sb.length() < iLength) {
            sb.append(DIGITS.charAt(0));
        }
    }
}
