package com.elbebex.gameday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.elbebex.gameday.view.PotentialTeamView;

import backend.TestBackend;
import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * U1: the launcher start creates the customer, loads the startup data through the service and
 * opens the fans' home with the teams the backend suggests.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static int count(View view, Class<?> cls) {
        int n = cls.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), cls);
            }
        }
        return n;
    }

    @Test
    public void opensHomeWithSuggestedTeams() {
        Host host = new Host();
        host.start(MainActivity.class, null);

        LsiTeamsActivity home = host.current(LsiTeamsActivity.class);
        assertNotNull(home);
        assertEquals(2, count(home.getWindow().getDecorView(), PotentialTeamView.class));
    }
}
