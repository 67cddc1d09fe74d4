/*
 * Callback that receives a discovered Bluetooth device with its organization UUID and its major
 * and minor numbers.
 */
package com.elbebex.gameday.bluetooth.android.listener;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public interface IFindOrganizationDeviceListener
{
    public void onOrganizationDeviceFound(BluetoothDevice device, UUID organizationId, int major, int minor);
}
