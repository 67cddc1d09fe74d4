/*
 * A first-time fan starts the app, and home shows the permissions explanation before asking for
 * anything. Tapping OK removes the dialog and requests fine then coarse location.
 */
package com.elbebex.gameday.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;

import com.elbebex.gameday.R;
import com.elbebex.gameday.dialog.PermissionsDialog;

import backend.TestBackend;
import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A fan who has not allowed location is shown why at the start, and its dismissal asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class LsiTeamsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void withoutLocationHomeExplainsThenAsksForIt() {
        Host host = new Host();
        host.start(MainActivity.class, null);
        LsiTeamsActivity home = host.current(LsiTeamsActivity.class);

        PermissionsDialog explanation = null;
        // Every fragment is scanned, and the last permissions dialog found is the one kept.
        for (Fragment fragment : home.getFragmentManager().getFragments()) {
            if (fragment instanceof PermissionsDialog) {
                explanation = (PermissionsDialog) fragment;
            }
        }
        assertNotNull(explanation);
        assertTrue(explanation.getDialog().isShowing());
        // Nothing has been requested while the explanation is still showing.
        assertNull(shadowOf(home).getLastRequestedPermission());

        explanation.getDialog().findViewById(R.id.ok_button).performClick();
        // The host is settled so the dismissal and the request that follows it can run.
        host.settle(5000);
        assertFalse(explanation.isAdded());
        // The array comparison also checks the order: fine location first, then coarse.
        assertArrayEquals(new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION },
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }
}
