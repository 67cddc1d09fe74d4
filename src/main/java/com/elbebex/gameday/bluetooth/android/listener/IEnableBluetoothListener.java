/*
 * Callback run once an attempt to switch Bluetooth on has been made.
 */
package com.elbebex.gameday.bluetooth.android.listener;

public interface IEnableBluetoothListener
{
    public void onBluetoothEnableAttempted();
}
