/*
 * Pairs a device with a device alias. Both are final, assigned in the constructor, and handed back
 * unchanged by getDevice and getAlias.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.device.DeviceAlias;

public class PutDeviceAliasRequest {
    private final Device m_device;
    private final DeviceAlias m_alias;

    public PutDeviceAliasRequest(Device device, DeviceAlias alias) {
        m_device = device;
        m_alias = alias;
    }

    public DeviceAlias getAlias() {
        return m_alias;
    }

    public Device getDevice() {
        return m_device;
    }
}
