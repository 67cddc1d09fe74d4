/*
 * The kinds of identifier a DeviceAlias value can hold.
 */
package com.elbebex.datamodel.device;

public enum DeviceAliasType {
	CUSTOMER_ID,
	ORDER_ID,
	ORDER_FULFILLMENT_DEVICE_ID
}
