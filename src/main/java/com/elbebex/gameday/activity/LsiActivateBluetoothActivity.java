/*
 * Asks the system to turn Bluetooth on when the device has Bluetooth LE and its adapter is
 * switched off, keeping the wait layout on screen until the user answers and then closing. In
 * every other case, including a missing BluetoothManager or adapter, the activity finishes inside
 * onCreate.
 */
package com.elbebex.gameday.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elbebex.gameday.R;

/**
 * Shows a wait screen and asks the system to enable Bluetooth when the adapter exists but is off;
 * otherwise closes at once.
 */
public class LsiActivateBluetoothActivity extends Activity
{
    /**
     * Request code for the enable prompt; onActivityResult does not check it, since this is the
     * only request made.
     */
    private final static int REQUEST_ENABLE_BT = 0x35d5;

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Closes for any code and result, so granting and refusing both just end the screen.
        finish();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_bluetooth_wait );

        // Without Bluetooth LE support nothing is asked and the activity finishes below.
        if ( getPackageManager().hasSystemFeature( PackageManager.FEATURE_BLUETOOTH_LE ) ) {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService( Context.BLUETOOTH_SERVICE );

            if ( bluetoothManager != null ) {
                final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

                if ( ( bluetoothAdapter != null ) && ( !bluetoothAdapter.isEnabled() ) ) {
                    Intent enableBtIntent = new Intent( BluetoothAdapter.ACTION_REQUEST_ENABLE );
                    startActivityForResult( enableBtIntent, REQUEST_ENABLE_BT );
                    // Returning keeps the activity open until the prompt returns its result.
                    return;
                }
            }
        }

        // Nothing to ask: done, as after an answer.
        finish();
    }
}
