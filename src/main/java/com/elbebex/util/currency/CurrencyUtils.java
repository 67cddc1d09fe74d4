package com.elbebex.util.currency;

/**
 * Formats amounts given in cents as dollars.
 */
public abstract class CurrencyUtils {

    /**
     * @return the amount with a dollar sign and cents, e.g. 1234 gives "$12.34"
     * and -5 gives "-$0.05".
     */
    public static String toDollars(final long lCents) {
        return sign(lCents) + "$" + toDollarsWithoutSign(Math.abs(lCents));
    }

    /**
     * @return the whole dollars with a dollar sign, rounded down, e.g. 1299
     * gives "$12" and -1201 gives "-$13".
     */
    public static String toDollarsFloor(final long lCents) {
        long lDollars = Math.floorDiv(lCents, 100L);
        return sign(lDollars) + "$" + Math.abs(lDollars);
    }

    /**
     * @return the amount with cents but no dollar sign, e.g. 1234 gives "12.34"
     * and -5 gives "-0.05".
     */
    public static String toDollarsWithoutSign(final long lCents) {
        long lAbs = Math.abs(lCents);
        long lRest = lAbs % 100L;
        return sign(lCents) + (lAbs / 100L) + (lRest < 10L ? ".0" : ".") + lRest;
    }

    private static String sign(final long lValue) {
        return (lValue < 0L) ? "-" : "";
    }
}
