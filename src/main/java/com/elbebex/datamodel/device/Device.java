/*
 * Models a device tied to a subscriber, with its id, platform type, version, optional App and a
 * production flag. The shorter constructors chain into the full one and fill in production true
 * and app null. equals, hashCode and isIdentical all compare the same five fields and leave out
 * the production flag, so two devices that differ only in that flag count as equal.
 */
package com.elbebex.datamodel.device;

import com.elbebex.datamodel.App;
import com.elbebex.util.Identical;
import com.elbebex.util.NullSafeUtils;

import java.util.Objects;

public class Device implements Identical {
	
	private String m_sDeviceId;
	private DeviceType m_type;
	private String m_sSubscriberId;
	private int m_iVersion;
	private App m_app;
	/**
	 * Defaults to true, so a Device made by the no-argument constructor counts as production until
	 * setProduction is called.
	 */
	private boolean m_bProduction = true;
	
	public Device() {
		
	}
	
	public Device(String sDeviceId, DeviceType type, String sSubscriberId, int iVersion) {
		this(sDeviceId, type, sSubscriberId, iVersion, true);
	}
	
	public Device(String sDeviceId, DeviceType type, String sSubscriberId, int iVersion, boolean bProduction) {
		this(sDeviceId, type, sSubscriberId, iVersion, bProduction, null);
	}
	
	public Device(String sDeviceId, DeviceType type, String sSubscriberId, int iVersion, boolean bProduction, App app) {
		m_sDeviceId = sDeviceId;
		m_type = type;
		m_sSubscriberId = sSubscriberId;
		m_iVersion = iVersion;
		m_app = app;
		m_bProduction = bProduction;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Device) {
			Device device = (Device) obj;
			// App is compared by reference (==), and hashCode matches this by hashing
			// System.identityHashCode of the app instead of the app's own hashCode.
			return NullSafeUtils.isEqual(getDeviceId(), device.getDeviceId()) &&
					getType() == device.getType() &&
					getVersion() == device.getVersion() &&
					getApp() == device.getApp() &&
					NullSafeUtils.isEqual(getSubscriberId(), device.getSubscriberId());
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(getDeviceId(), getType(), getVersion(), System.identityHashCode(getApp()), getSubscriberId());
	}
	
	public App getApp() {
		return m_app;
	}
	
	public String getDeviceId() {
		return m_sDeviceId;
	}
	
	public String getSubscriberId() {
		return m_sSubscriberId;
	}
	
	public DeviceType getType() {
		return m_type;
	}
	
	public int getVersion() {
		return m_iVersion;
	}
	
	public boolean isIdentical(Device device) {
		boolean bResult = NullSafeUtils.isEqual(getDeviceId(), device.getDeviceId()) &&
				getType() == device.getType() &&
				NullSafeUtils.isEqual(getSubscriberId(), device.getSubscriberId()) &&
				getVersion() == device.getVersion() &&
				getApp() == device.getApp();
		return bResult;
	}
	
	public boolean isIdentical(Object obj) {
		// The cast is unchecked, so a non-Device argument throws ClassCastException.
		Device device = (Device) obj;
		return isIdentical(device);
	}
	
	public boolean isProduction() {
		return m_bProduction;
	}
	
	public void setApp(App app) {
		m_app = app;
	}
	
	public void setDeviceId(String id) {
		m_sDeviceId = id;
	}
	
	public void setProduction(boolean bProduction) {
		m_bProduction = bProduction;
	}
	
	public void setSubscriberId(String id) {
		m_sSubscriberId = id;
	}
	
	public void setType(DeviceType type) {
		m_type = type;
	}
	
	public void setVersion(int iVersion) {
		m_iVersion = iVersion;
	}

}
