package com.elbebex.gameday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.ActionBarLogoView;

import host.Host;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screen, started by its intent (nothing in the app starts it), shows the app's
 * action bar with its logo.
 */
@RunWith(RobolectricTestRunner.class)
public class LsiSettingsActivityTest {

    @Test
    public void showsTheBarWithTheLogo() throws Exception {
        // Another app starts it as the first screen of the process: no display scale is known yet.
        Field scale = AndroidUtils.class.getDeclaredField("m_fPixelsPerDP");
        scale.setAccessible(true);
        scale.setFloat(null, 0);
        LsiSettingsActivity settings = new Host().start(LsiSettingsActivity.class, null);

        assertFalse(settings.isFinishing());
        assertTrue(settings.findViewById(R.id.actionbar) instanceof ActionBarLogoView);
        assertTrue(settings.findViewById(R.id.actionbar).isShown());
        ImageView logo = settings.findViewById(R.id.actionBarLogoImageView);
        assertTrue(logo.isShown());
        assertTrue(((BitmapDrawable) logo.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeResource(settings.getResources(), R.drawable.gameday_icon)));
        // 25 dp high, as on the other screens
        assertEquals(AndroidUtils.toPixels(25), logo.getHeight());
        assertTrue(logo.getHeight() > 0 && logo.getWidth() > 0);
    }
}
