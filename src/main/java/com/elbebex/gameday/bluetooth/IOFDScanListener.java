/*
 * Callbacks for an OrderFulfillmentDevice arriving and departing (egress comes from beacon expiry)
 * and for beacon detections with RSSI.
 */
package com.elbebex.gameday.bluetooth;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;

public interface IOFDScanListener {
	
	void onOFDIngress(OrderFulfillmentDevice ofd);
	
	void onOFDEgress(OrderFulfillmentDevice ofd);
	
	void onDetected(Beacon beacon, int rssi, OrderFulfillmentDevice ofd);
}
