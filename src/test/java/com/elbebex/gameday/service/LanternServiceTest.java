package com.elbebex.gameday.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.gameday.activity.LsiTeamsActivity;
import com.elbebex.gameday.activity.MainActivity;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.util.grid.GridPoint;

import backend.TestBackend;
import host.Host;
import host.TestDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The service layer: the proxy an activity creates starts and binds LanternService, the service
 * creates the customer and loads the startup data, proxy calls come back on the UI thread, and at a
 * site the site's locations and products are loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class LanternServiceTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void proxyCallReachesItsHandlerOnTheUiThreadWithTheBackendsCustomer() {
        Host host = new Host();
        host.start(MainActivity.class, null);
        LsiTeamsActivity home = host.current(LsiTeamsActivity.class);
        assertNotNull(home);
        LanternService service = host.service(LanternService.class);
        assertTrue(home.getServiceProxy().m_serviceConnection.isConnected());
        assertSame(service, home.getServiceProxy().m_serviceConnection.service);

        final List<Object> received = new ArrayList<>();
        home.getServiceProxy().getCustomer(new AbstractResponseHandler<Customer>() {
            @Override
            public void handleResponse(Customer customer) {
                received.add(customer);
                received.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        host.settle(10000);

        assertEquals("CUST-1", ((Customer) received.get(0)).getId());
        assertEquals(Boolean.TRUE, received.get(1));
    }

    @Test
    public void atASiteItsLocationsAndProductsAreLoaded() {
        TestDevice.setPosition(39.0517, -94.4803);
        Host host = new Host();
        host.start(MainActivity.class, null);
        LanternService service = host.service(LanternService.class);

        GridPoint position = service.getCurrentPosition(false);
        assertEquals(39.0517, position.getLatitudeDouble(), 1e-6);
        assertEquals(-94.4803, position.getLongitudeDouble(), 1e-6);
        assertEquals("SITE-RIV", service.m_site.getId());
        assertFalse(service.m_mapLocations.isEmpty());
        assertFalse(service.m_listProducts.isEmpty());
    }
}
