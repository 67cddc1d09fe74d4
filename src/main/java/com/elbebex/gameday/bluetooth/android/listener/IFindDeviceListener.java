/*
 * Callback that receives each discovered Bluetooth device with its received signal strength.
 */
package com.elbebex.gameday.bluetooth.android.listener;

import android.bluetooth.BluetoothDevice;

public interface IFindDeviceListener
{
    public void onDeviceFound(BluetoothDevice device, int rssi);
}
