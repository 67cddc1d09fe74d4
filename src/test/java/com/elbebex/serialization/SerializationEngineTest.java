package com.elbebex.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.device.DeviceType;
import com.elbebex.datamodel.event.PingEvent;
import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.location.Seat;
import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.product.ProductSize;
import com.elbebex.datamodel.payments.web.reply.GetLocationsForSiteReply;
import com.elbebex.datamodel.payments.web.request.PlaceOrderRequest;
import com.elbebex.serialization.SerializationEngine.SerializationType;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

/**
 * A request with nested objects, written and read back through SerializationEngine in the formats
 * the app sends (ZIP_BSON) and broadcasts (BASE64_ZIP_BSON), gives an equal object.
 */
public class SerializationEngineTest {

    /**
     * Hot dog carries two sized lines: Small at 350 with quantity 2, and Large at 500 with
     * quantity 1. Soda has a single price of 275 and no quantity is set on it.
     */
    private static PlaceOrderRequest placeOrderRequest() {
        ProductSize small = new ProductSize("Small", 350L);
        small.setQuantity(2);
        ProductSize large = new ProductSize("Large", 500L);
        large.setQuantity(1);
        Product hotDog = new Product("Hot dog", Arrays.asList(small, large));
        hotDog.setId("p1");
        Product soda = new Product("Soda", 275L);
        soda.setId("p2");

        Order order = new Order();
        order.setId("o1");
        order.setCustomerId("c1");
        order.setSiteId("s1");
        order.setOrderNumber(42L);
        // A fixed instant, so both documents hold the same date on every run.
        order.setInitiatedTime(new Date(1700000000000L));
        order.setProducts(Arrays.asList(hotDog, soda));
        return new PlaceOrderRequest(order, new Device("d1", DeviceType.ANDROID, "sub", 7));
    }

    /**
     * Judges equality by the BSON document form of both objects, so every serialized field takes
     * part without relying on the classes' equals.
     */
    private static void assertRoundTrip(Object original, SerializationType type) {
        byte[] bytes = SerializationEngine.serialize(original, type);
        assertNotNull(bytes);
        Object copy = SerializationEngine.deserialize(bytes, original.getClass(), type);
        assertNotNull(copy);
        // The copy must be a new instance, not the original handed back.
        assertNotSame(original, copy);
        assertEquals(BsonSerializer.toDocument(original), BsonSerializer.toDocument(copy));
    }

    @Test
    public void placeOrderRequestRoundTrips() {
        // Both formats go through the same checks.
        for (SerializationType type : new SerializationType[] {SerializationType.ZIP_BSON, SerializationType.BASE64_ZIP_BSON}) {
            // A fresh fixture for each format keeps the two passes independent.
            PlaceOrderRequest original = placeOrderRequest();
            assertRoundTrip(original, type);

            // A second round trip, because assertRoundTrip returns nothing to inspect.
            PlaceOrderRequest copy = SerializationEngine.deserialize(SerializationEngine.serialize(original, type), PlaceOrderRequest.class, type);
            assertEquals(42L, copy.getOrder().getOrderNumber());
            assertEquals(2, copy.getOrder().getProducts().size());
            Product hotDog = (Product) copy.getOrder().getProducts().get(0);
            assertEquals(2, hotDog.getSizes().size());
            // 1200 comes from 2 x 350 for Small plus 1 x 500 for Large, which is 700 + 500. Soda
            // is a separate product and is not counted.
            assertEquals(1200L, hotDog.priceWithoutTax());
            assertEquals("d1", copy.getDevice().getDeviceId());
        }
    }

    /** The site map (CUSTOM, also the app's disk cache): a seat without beacons reads back. */
    @Test
    public void locationsWithoutBeaconsRoundTripInCustom() {
        // The reply lists this same seat twice and its beacons are null, so the CUSTOM format must
        // cope with a repeated reference and a null list.
        Seat seat = new Seat();
        seat.setId("SEAT-1");
        seat.setName("1");
        seat.setSection("101");
        seat.setBeacons(null);
        byte[] bytes = SerializationEngine.serialize(new GetLocationsForSiteReply(Arrays.asList(seat, seat)), SerializationType.CUSTOM);

        GetLocationsForSiteReply copy = SerializationEngine.deserialize(bytes, GetLocationsForSiteReply.class, SerializationType.CUSTOM);
        // Index 1 is the second occurrence of the seat.
        Seat second = (Seat) copy.getLocations().get(1);
        assertEquals("SEAT-1", second.getId());
        assertEquals("101", second.getSection());
    }

    /** A lantern event as broadcast (BASE64_ZIP_BSON) reads back with its domain. */
    @Test
    public void aPingEventReadsBackWithItsDomain() {
        PingEvent ping = new PingEvent();
        ping.setDomain(Domain.FIBER);
        byte[] bytes = SerializationEngine.serialize(ping, SerializationType.BASE64_ZIP_BSON);

        PingEvent copy = SerializationEngine.deserialize(bytes, PingEvent.class, SerializationType.BASE64_ZIP_BSON);
        assertEquals(Domain.FIBER, copy.getDomain());
    }
}
