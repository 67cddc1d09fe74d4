package com.elbebex.gameday.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.maps.MapView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A layout the code reaches by number (HomeAddressView inflates 2130968611) holds the views the
 * class looks up by number, and its map view hands the view a map.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAddressViewTest {

    @Test
    public void layoutByNumberHoldsItsViewsAndTheMapBecomesReady() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("layout", activity.getResources().getResourceTypeName(2130968611));
        assertEquals("drawable", activity.getResources().getResourceTypeName(2130837585));

        HomeAddressView view = new HomeAddressView(activity);
        assertNotNull(view.findViewById(2131492997));
        assertTrue(view.findViewById(2131492931) instanceof MapView);
        assertTrue(view.findViewById(2131493062) instanceof EditText);
        assertTrue(view.findViewById(2131493073) instanceof EditText);

        shadowOf(Looper.getMainLooper()).idle();
        Field map = HomeAddressView.class.getDeclaredField("m_googleMap");
        map.setAccessible(true);
        assertNotNull(map.get(view));
    }
}
