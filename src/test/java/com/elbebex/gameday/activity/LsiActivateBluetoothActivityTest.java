package com.elbebex.gameday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Turning Bluetooth on, on a device with Bluetooth LE: the activity asks the system to enable
 * Bluetooth and finishes once the user has answered; with Bluetooth on it asks nothing and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class LsiActivateBluetoothActivityTest {

    private BluetoothAdapter m_adapter;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        m_adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    @Test
    public void asksToEnableBluetooth() {
        shadowOf(m_adapter).setEnabled(false);
        Host host = new Host();
        LsiActivateBluetoothActivity activity = host.start(LsiActivateBluetoothActivity.class, null);

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertFalse(activity.isFinishing());

        // The user allows it in the system's dialog: Bluetooth comes on and the activity is done.
        shadowOf(m_adapter).setEnabled(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        host.settle(5000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksNothingWhenBluetoothIsOn() {
        shadowOf(m_adapter).setEnabled(true);
        LsiActivateBluetoothActivity activity = Robolectric.buildActivity(LsiActivateBluetoothActivity.class).setup().get();

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(activity.isFinishing());
    }
}
