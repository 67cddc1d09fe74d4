package com.elbebex.util;

/**
 * Utils for double methods.
 *  
 */

public abstract class DoubleUtils {

	/**
	 * Compare 2 double where a tolerance is needed.
	 *
	 * @param sl_Height1 1st double to compare
	 * @param sl_Height2 2nd double to compare
	 * @param sl_Resolution The resolution.
	 * @return 0: equal, -1: 1st < 2nd, 1:1st > 2nd.
	 */
	public static int compare(double sl_Height1, double sl_Height2, double sl_Resolution) {
		double dfValue = sl_Height1 - sl_Height2;
		// The tolerance is inclusive, so compare(1.05, 1.0, 0.1) returns 0, and compare(1.2, 1.0,
		// 0.1) returns 1.
		return (Math.abs(dfValue) <= sl_Resolution ? 0 : (dfValue > 0 ? 1 : -1));
	}
	
}
