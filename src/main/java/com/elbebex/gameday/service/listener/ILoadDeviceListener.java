/*
 * Callback receiving a loaded Device object.
 */
package com.elbebex.gameday.service.listener;

import com.elbebex.datamodel.device.Device;

public interface ILoadDeviceListener {
	
	public void onDeviceLoaded(Device device);
	
}
