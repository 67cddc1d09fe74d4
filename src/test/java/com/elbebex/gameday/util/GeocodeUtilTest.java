package com.elbebex.gameday.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elbebex.gameday.model.GeocodeResult;

import backend.TestBackend;

import org.junit.After;
import org.junit.Test;

/**
 * The home address's fallback when the device's geocoder finds nothing: Google's geocoding web service (its
 * stand-in) turns an address it knows into the street, city, state, ZIP code and location of its
 * first result, and one it does not know into no result.
 */
public class GeocodeUtilTest {

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void geocodesTheFirstResultOrNothing() throws Exception {
        TestBackend.start();

        GeocodeResult result = GeocodeUtil.getAddress("1 Stadium Way, Kansas City, MO 64129");
        assertEquals("1 Stadium Way", result.getAddress().getAddress());
        assertEquals("Kansas City", result.getAddress().getCity());
        assertEquals("MO", result.getAddress().getState());
        assertEquals("64129", result.getAddress().getZipCode());
        assertEquals(39.0517, result.getLocation().getLatitudeDouble(), 1e-6);

        assertNull(GeocodeUtil.getAddress("1 Stadium Way, 99999"));
    }
}
