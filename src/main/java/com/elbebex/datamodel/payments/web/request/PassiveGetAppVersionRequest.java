/*
 * Immutable pairing of a device type and an app, both set once in the constructor and returned
 * unchanged by the two getters.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.App;
import com.elbebex.datamodel.device.DeviceType;

public class PassiveGetAppVersionRequest {
    private final DeviceType m_type;
    private final App m_app;

    public PassiveGetAppVersionRequest(DeviceType type, App app) {
        m_type = type;
        m_app = app;
    }

    public App getApp() {
        return m_app;
    }

    public DeviceType getDeviceType() {
        return m_type;
    }
}
