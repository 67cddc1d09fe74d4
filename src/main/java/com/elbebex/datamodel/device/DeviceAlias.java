/*
 * Plain holder that links a device id to another identifier value, whose kind is named by a
 * DeviceAliasType. The fields are set through the full constructor or through setters after the
 * no-argument one.
 */
package com.elbebex.datamodel.device;

public class DeviceAlias {
	
	private String m_sDeviceId;
	private DeviceAliasType m_type;
	private String m_sValue;
	
	public DeviceAlias() {
		
	}
	
	public DeviceAlias(String sDeviceId, DeviceAliasType type, String sValue) {
		m_sDeviceId = sDeviceId;
		m_type = type;
		m_sValue = sValue;
	}
	
	public String getDeviceId() {
		return m_sDeviceId;
	}
	
	public DeviceAliasType getType() {
		return m_type;
	}
	
	public String getValue() {
		return m_sValue;
	}
	
	public void setDeviceId(String sId) {
		m_sDeviceId = sId;
	}
	
	public void setType(DeviceAliasType type) {
		m_type = type;
	}
	
	public void setValue(String sValue) {
		m_sValue = sValue;
	}
	

}
