/*
 * Runs LanternService's background paths under Robolectric, each test against a fresh TestBackend.
 * A shadowed Bluetooth LE adapter is switched on, and iBeacon scan results built by hand are fed
 * to every scan callback the app has registered. The tests then check what the backend recorded
 * (presence entries, orders on a stand's device, an order's delivery staff), the notifications
 * posted, or which scan callbacks remain. Geofence transitions and the boot broadcast are driven
 * by building LanternGeofenceService directly or by broadcasting, and the LanternService start
 * they cause is read back from the shadow application. The order and stored helpers use m_backend,
 * so they only work after setUp has run.
 */
package com.elbebex.gameday.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.event.notification.OrderOutForDeliveryNotificationEvent;
import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.datamodel.payments.web.request.GetOrdersForCustomerAtSiteRequest;
import com.elbebex.datamodel.payments.web.request.PlaceOrderRequest;
import com.elbebex.gameday.activity.MainActivity;
import com.elbebex.gameday.config.GeofenceConfig;
import com.elbebex.gameday.util.PreferenceUtil;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

import backend.Backend;
import backend.TestBackend;
import host.Host;
import host.TestDevice;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The background jobs: on-site detection and beacon scanning, the pickup order pushed to the stand's device,
 * delivery-staff proximity, geofence transitions and the boot broadcast, each from its start in
 * the app against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /** Riverside Park's organization: its beacons advertise this proximity UUID. */
    private static final String ORG_UUID = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";

    /**
     * Replaced in every setUp; the order and stored helpers place and read orders through it.
     */
    private Backend m_backend;
    /**
     * The Robolectric application; its shadows hold the package features, the Bluetooth adapter,
     * the notification manager and the started services that the helpers use.
     */
    private final Application m_app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A new backend for each test, so presence lists and orders begin empty; tearDown stops it
        // again.
        m_backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * Tests that scan call this before starting the app.
     * withoutBluetoothLeThePickupOrderGoesToTheStandsDevicesAtOnce skips it, so
     * FEATURE_BLUETOOTH_LE stays undeclared.
     */
    private BluetoothAdapter bluetoothOn() {
        shadowOf(m_app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The adapter is taken from BluetoothManager, so hear and the scan-callback checks both
        // work on this same shadowed instance.
        BluetoothAdapter adapter = ((BluetoothManager) m_app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** The radio hears an iBeacon of the organization with this major and minor. */
    private static void hear(BluetoothAdapter adapter, int major, int minor, int rssi) {
        UUID uuid = UUID.fromString(ORG_UUID);
        // The size is exactly what is written: 9 prefix bytes, 16 for the UUID, 2 for major, 2 for
        // minor and 1 last byte. array() therefore has no zero padding at the end.
        ByteBuffer b = ByteBuffer.allocate(30);
        b.put(new byte[] { 2, 1, 6, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15 });
        // ByteBuffer writes big-endian by default, so the high 64 bits then the low 64 bits give
        // the UUID's 16 bytes in the same order as its text form.
        b.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
        // The casts keep the low two bytes, so minor 1012 is written as 0x03 0xF4. Values above
        // 32767 become negative shorts but still write the same two bytes.
        b.putShort((short) major).putShort((short) minor).put((byte) -59);
        // The signal strength is passed to ScanResult separately from the record, which is how a
        // test picks readings above or below a beacon's threshold.
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(b.array()), rssi, System.nanoTime());
        // Every callback the shadow scanner holds gets the result. If the app has not started
        // scanning, there are none and the beacon goes unheard.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** A fan of this device who has opened the app at Riverside Park. */
    private LanternService fanAtThePark(Host host) {
        // The position is set before the app starts, so the start-up site check sees the park's
        // coordinates; atTheSiteABeaconPutsTheFanInItsSection asserts m_site is SITE-RIV right
        // after this.
        TestDevice.setPosition(39.0517, -94.4803);
        host.start(MainActivity.class, null);
        return host.service(LanternService.class);
    }

    /** A hot dog ordered by this device's customer, for pickup at sOflId or to seat 1 of row A, section 101. */
    private Order order(LanternService service, String sOflId) {
        Product hotDog = new Product();
        hotDog.setId("P-HOTDOG");
        hotDog.setQuantity(1);
        Order order = new Order();
        order.setCustomerId(service.internalGetCustomerId());
        order.setSiteId("SITE-RIV");
        // A stand id makes this a pickup order with that recommended fulfillment location; null
        // makes an in-seat delivery whose recommended location is also null.
        order.setOrderType(sOflId != null ? Order.OrderType.ON_SITE_PICKUP : Order.OrderType.IN_SEAT_DELIVERY);
        order.setRecommendedOrderFulfillmentLocationId(sOflId);
        order.setCustomerLocationId("SEC-101-A-1");
        order.setProducts(Collections.singletonList(hotDog));
        // The backend assigns the id, and it is copied onto the local order so stored and
        // ordersOnDevice can match it later.
        order.setId(m_backend.placeOrder(new PlaceOrderRequest(order, null)).getOrderId());
        return order;
    }

    private Order stored(String sCustomerId, String sOrderId) {
        // Scans every order of the customer returned for an empty site id and matches by id. It
        // returns null when none matches, so callers that dereference the result need the order to
        // exist.
        for (Object o : m_backend.getOrdersForCustomerAtSite(new GetOrdersForCustomerAtSiteRequest(sCustomerId, "")).getOrders()) {
            if (((Order) o).getId().equals(sOrderId)) {
                return (Order) o;
            }
        }
        return null;
    }

    /** The order screen's way of handing a paid pickup order to the service (LsiProductsActivity.pushOrder). */
    private void pushPickupOrder(Host host, Order order) {
        // Serialized as BASE64_ZIP_BSON into the pickupOrder extra, the same format
        // LanternGcmServiceTest.push uses for its payload.
        m_app.startService(new Intent(m_app, LanternService.class).putExtra(LanternService.pickupOrder,
                SerializationEngine.serializeToString(order, SerializationEngine.SerializationType.BASE64_ZIP_BSON)));
        host.settle(10000);
    }

    private List<Notification> notifications() {
        // All notifications the shadow manager has seen, in posting order; the runner test reads
        // the last one.
        return shadowOf((NotificationManager) m_app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private GeofenceConfig geofenceConfig() {
        // The geofence config kept in preferences as a BSON document; the boot test compares its
        // getLastCreated before and after the broadcast.
        return (GeofenceConfig) BsonSerializer.fromDocument(PreferenceUtil.getDocument(PreferenceUtil.PrefName.GEOFENCE_CONFIG, m_app), GeofenceConfig.class);
    }

    @Test
    public void atTheSiteABeaconPutsTheFanInItsSection() {
        BluetoothAdapter adapter = bluetoothOn();
        Host host = new Host();
        LanternService service = fanAtThePark(host);
        assertEquals("SITE-RIV", service.m_site.getId());
        // Index 0 of the presence list is the site entry recorded when the app starts, and index 1
        // is the section entry.
        assertTrue(m_backend.presence().get(0).startsWith(service.internalGetCustomerId() + " entered SITE-RIV"));

        // Section 101's beacon, above its threshold of -80.
        hear(adapter, 1, 101, -65);
        host.settle(5000);

        assertEquals("SEC-101", service.getDetectedSection().getId());
        assertTrue(m_backend.presence().get(1).startsWith(service.internalGetCustomerId() + " entered SEC-101"));
    }

    @Test
    public void aPickupOrderGoesToTheStandsDeviceWhenTheFanReachesIt() {
        BluetoothAdapter adapter = bluetoothOn();
        Host host = new Host();
        LanternService service = fanAtThePark(host);
        Order order = order(service, "OFL-12");
        pushPickupOrder(host, order);
        // Checked before any beacon is heard, so the later assertion shows that hearing the
        // stand's beacon is what delivered the order.
        assertTrue(m_backend.ordersOnDevice("OFD-12A").isEmpty());

        // Stand 12's tablet (major 9, minor 1012).
        hear(adapter, 9, 1012, -60);
        host.settle(5000);

        // Exactly one order, this one, reaches the device OFD-12A.
        assertEquals(Collections.singletonList(order.getId()), m_backend.ordersOnDevice("OFD-12A"));
    }

    @Test
    public void withoutBluetoothLeThePickupOrderGoesToTheStandsDevicesAtOnce() {
        Host host = new Host();
        LanternService service = fanAtThePark(host);
        Order order = order(service, "OFL-12");
        pushPickupOrder(host, order);

        assertEquals(Collections.singletonList(order.getId()), m_backend.ordersOnDevice("OFD-12A"));
    }

    @Test
    public void theRunnerBringingAnOrderIsNoticedAndReported() throws Exception {
        BluetoothAdapter adapter = bluetoothOn();
        Host host = new Host();
        LanternService service = fanAtThePark(host);
        Order order = order(service, null);
        Staff runner = new Staff("ORG-RIV", "Dana", "Runner");
        runner.setId("STAFF-1");
        // The runner's single beacon is built from major 7 and minor 1 with threshold -75;
        // hear(adapter, 7, 1, -60) below is stronger than that.
        runner.setBeacons(Collections.singletonList(new Beacon(Beacon.buildBluetoothId(7, 1), -75)));
        // The out-for-delivery push carries the runner, which is how the service learns which
        // beacon to watch for.
        LanternGcmServiceTest.push(host, new OrderOutForDeliveryNotificationEvent(order.getId(), new Date(), runner));

        hear(adapter, 7, 1, -60);
        host.settle(5000);
        // The fan is not on the order screen: a notification says the runner is near.
        Notification nearby = notifications().get(notifications().size() - 1);
        assertEquals("Your server, Dana Runner, is arriving with your order", shadowOf(nearby).getContentText());

        // The runner's beacon is gone for 15 s: the encounter is reported.
        long lEnd = System.currentTimeMillis() + 20000;
        // Settles in 500 ms steps until the runner's id is stored or 20 s of wall time pass. That
        // leaves 5 s over the 15 s absence that triggers the report.
        while (stored(service.internalGetCustomerId(), order.getId()).getDeliveryStaffId() == null && System.currentTimeMillis() < lEnd) {
            host.settle(500);
        }
        assertEquals("STAFF-1", stored(service.internalGetCustomerId(), order.getId()).getDeliveryStaffId());
    }

    /**
     * Play services report a geofence transition (1 enter, 2 exit) by starting the geofence
     * service; returns the start of LanternService that it asks for.
     */
    private Intent transition(int iTransition, String sSiteId) throws InterruptedException {
        // The transition code and site ids ride in these two extras, the keys under which
        // LanternGeofenceService reads them.
        Intent transition = new Intent(m_app, LanternGeofenceService.class)
                .putExtra("gms.geofence.transition", iTransition)
                .putExtra("gms.geofence.ids", new String[] { sSiteId });
        // The service is created and started with start id 1 in this thread. The LanternService
        // start it requests is then found through the shadow application.
        Robolectric.buildService(LanternGeofenceService.class, transition).create().startCommand(0, 1);
        Intent start = null;
        // Polls up to 100 times at 20 ms, about 2 s, without taking the intent off the queue. It
        // returns null if no start shows up, and the callers' getBooleanExtra would then throw.
        for (int i = 0; i < 100 && (start = shadowOf(m_app).peekNextStartedService()) == null; i++) {
            Thread.sleep(20);
        }
        return start;
    }

    @Test
    public void aGeofenceEntryStartsTheServiceAtThatSite() throws Exception {
        // The fan used the app away from any site; later, in a new process, the phone enters
        // Riverside Park's geofence.
        new Host().start(MainActivity.class, null);
        // Set after the first Host run, so it is the position the geofence-driven start sees, not
        // the first run's.
        TestDevice.setPosition(39.0517, -94.4803);
        // The key is cleared and a new Host made, so the geofence path has to start the service
        // without the state left by the first run.
        PaymentsServiceProxy.API_KEY = "";
        Host host = new Host();

        Intent start = transition(1, "SITE-RIV");
        // An entry yields a start with siteEntered true and the site id in siteLocation.
        assertTrue(start.getBooleanExtra(LanternService.siteEntered, false));
        assertEquals("SITE-RIV", start.getStringExtra(LanternService.siteLocation));
        // 30000 allows for the whole start of the service, including its backend calls, before
        // m_site is checked.
        host.settle(30000);

        assertEquals("SITE-RIV", host.service(LanternService.class).m_site.getId());
    }

    @Test
    public void aSiteTheBackendDoesNotKnowLeavesTheGeofenceEntryWorking() throws Exception {
        new Host().start(MainActivity.class, null);
        TestDevice.setPosition(39.0517, -94.4803);
        Host host = new Host();
        // A site id the backend does not know is cached as a site without a location.
        host.service(LanternService.class).internalGetSiteById("SITE-GONE");

        // The returned start intent is not checked here; only the site the service ends up at is.
        transition(1, "SITE-RIV");
        host.settle(30000);

        assertEquals("SITE-RIV", host.service(LanternService.class).m_site.getId());
    }

    @Test
    public void aGeofenceExitStopsTheBeaconScan() throws Exception {
        BluetoothAdapter adapter = bluetoothOn();
        Host host = new Host();
        fanAtThePark(host);
        // Starting at the park with LE on registers exactly one scan callback.
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());

        // An exit yields a start with siteExited true, which makes the service drop its scan.
        assertTrue(transition(2, "SITE-RIV").getBooleanExtra(LanternService.siteExited, false));
        host.settle(30000);

        // No callback is left, so hear would reach nothing after the exit.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void theBootBroadcastRestartsTheServiceAndItsGeofences() {
        TestDevice.setPosition(39.0517, -94.4803);
        new Host().start(MainActivity.class, null);
        // Recorded after a normal start, so the assertion below shows the geofences were created
        // again after the boot.
        Date dtBefore = geofenceConfig().getLastCreated();
        // The device restarts: a new process, which has not run Lantern.initialize.
        PaymentsServiceProxy.API_KEY = "";
        Host host = new Host();

        // Sent with no activity started in the new Host, so only the boot receiver can restart the
        // service.
        m_app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.settle(30000);

        // Strictly after: an unchanged timestamp means the geofences were not re-created.
        assertTrue(geofenceConfig().getLastCreated().after(dtBefore));
    }
}
