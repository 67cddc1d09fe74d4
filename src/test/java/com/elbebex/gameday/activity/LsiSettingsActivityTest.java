package com.elbebex.gameday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * U21: the settings screen, started by its intent (nothing in the app starts it), shows its static
 * layout.
 */
@RunWith(RobolectricTestRunner.class)
public class LsiSettingsActivityTest {

    @Test
    public void showsItsLayout() {
        LsiSettingsActivity settings = new Host().start(LsiSettingsActivity.class, null);

        assertFalse(settings.isFinishing());
        ViewGroup content = settings.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) content.getChildAt(0)).getOrientation());
        assertEquals(0xff404040, settings.getPrimaryColor());
    }
}
