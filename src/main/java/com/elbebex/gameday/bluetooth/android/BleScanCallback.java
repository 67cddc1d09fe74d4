/*
 * Adapts scan results from the newer BLE API to the engine's compatibility callback. It passes the
 * device, the RSSI and the raw record bytes, or null when there is no record, so one parser serves
 * both scan paths.
 */
package com.elbebex.gameday.bluetooth.android;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

class BleScanCallback extends ScanCallback {
	final BluetoothEngine engine;

	BleScanCallback(BluetoothEngine engine)
	{
		this.engine = engine;
	}
	
	 @Override
     public void onScanResult(int callbackType, final ScanResult result)
	 {
        engine.m_compatibilityScanCallback.onLeScan(result.getDevice(), result.getRssi(),
        		result.getScanRecord() != null ? result.getScanRecord().getBytes() : null);
    }
}
