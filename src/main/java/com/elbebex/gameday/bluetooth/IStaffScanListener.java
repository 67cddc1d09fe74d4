/*
 * Callbacks for staff ingress and egress (egress comes from beacon expiry) and for beacon
 * detections.
 */
package com.elbebex.gameday.bluetooth;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.staff.Staff;

public interface IStaffScanListener {
	
	void onStaffIngress(Staff staff);
	
	void onStaffEgress(Staff staff);
	
	void onDetected(Beacon beacon, int rssi, Staff staff);
}
