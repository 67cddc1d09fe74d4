/*
 * isIdentical first runs Device's comparison and then adds the user id and active flag. It leaves
 * out the database id, so the same device stored under two ids still counts as identical.
 */
package com.elbebex.datamodel.device.db;

import com.elbebex.datamodel.device.Device;
import com.elbebex.util.NullSafeUtils;

/** Database storage wrapper for the Device POJO. The underlying device information is copied into this class,
 *  where additional members hold the database id, the owning user and the active flag.
 */
public class DBDevice extends Device {
	
	private String m_sId;
	private String m_sUserId;
	private boolean m_bActive;
	
	public DBDevice() {
		
	}
	
	public DBDevice(String sId, String sUserId, boolean bActive, Device dbDevice) {
		// A null source leaves the inherited fields at Device defaults, with production true and
		// the other fields unset.
		if (dbDevice != null) {
			setDeviceId(dbDevice.getDeviceId());
			setType(dbDevice.getType());
			setSubscriberId(dbDevice.getSubscriberId());
			setVersion(dbDevice.getVersion());
			setApp(dbDevice.getApp());
			setProduction(dbDevice.isProduction());
		}
		m_sId = sId;
		m_sUserId = sUserId;
		m_bActive = bActive;
	}
	
	public String getId() {
		return NullSafeUtils.makeNotNull(m_sId);
	}
	
	public String getUserId() {
		return NullSafeUtils.makeNotNull(m_sUserId);
	}
	
	public boolean isActive() {
		return m_bActive;
	}
	
	@Override
	public boolean isIdentical(Device device) {
		// instanceof is false for null and for plain Devices, so both return false here, and the
		// casts below cannot fail.
		if (!(device instanceof DBDevice)) {
			return false;
		}
		if (!super.isIdentical(device)) {
			return false;
		}
		if (!NullSafeUtils.isEqual(getUserId(), ((DBDevice)device).getUserId())) {
			return false;
		}
		return isActive() == ((DBDevice)device).isActive();
	}
	
	@Override
	public boolean isIdentical(Object device) {
		// The cast is unchecked, so a non-Device argument throws ClassCastException, while null
		// reaches the instanceof check and returns false.
		return isIdentical((Device)device); 
	}
	
	public void setActive(boolean bIsActive) {
		m_bActive = bIsActive;
	}
	
	public void setId(String sId) {
		m_sId = sId;
	}
	
	public void setUserId(String sUserId) {
		m_sUserId = sUserId;
	}

}
