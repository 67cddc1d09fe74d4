/*
 * fromString maps null or the exact text "ANDROID" to ANDROID, and any other text to IOS.
 */
package com.elbebex.datamodel.device;

public enum DeviceType {
	ANDROID,
	IOS;

	public static DeviceType fromString(String sType) {
		return sType == null || sType.equals(ANDROID.name()) ? ANDROID : IOS;
	}
}
