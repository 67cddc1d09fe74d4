package com.elbebex.gameday.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.event.OrderChangedEvent;
import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.web.request.GetOrdersForCustomerAtSiteRequest;
import com.elbebex.datamodel.payments.web.request.PlaceOrderRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerRequest;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.LanternGcmServiceTest;

import backend.Backend;
import backend.TestBackend;
import host.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The staff start lists its site's events; tapping one opens that event's order feed,
 * which order pushes keep current.
 */
@RunWith(RobolectricTestRunner.class)
public class LsiTeamEventsActivityTest {

    private Backend m_backend;

    @Before
    public void setUp() throws Exception {
        m_backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** A fan's hot dog ordered to a seat at Riverside Park, as the backend keeps it. */
    private Order placeOrder(String sThirdPartyId) {
        Customer customer = new Customer();
        customer.setThirdPartyId(sThirdPartyId);
        String sCustomerId = m_backend.putCustomer(new PutCustomerRequest(customer)).getCustomerId();
        Product hotDog = new Product();
        hotDog.setId("P-HOTDOG");
        hotDog.setQuantity(1);
        Order order = new Order();
        order.setCustomerId(sCustomerId);
        order.setSiteId("SITE-RIV");
        order.setOrderType(Order.OrderType.IN_SEAT_DELIVERY);
        order.setCustomerLocationId("SEC-101-A-1");
        order.setProducts(Collections.singletonList(hotDog));
        m_backend.placeOrder(new PlaceOrderRequest(order, null));
        return (Order) m_backend.getOrdersForCustomerAtSite(new GetOrdersForCustomerAtSiteRequest(sCustomerId, "")).getOrders().get(0);
    }

    /** The text of one view of each row of a list, as the list shows them. */
    private static List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void listsTheSitesEventsAndOpensAFeedKeptCurrentByOrderPushes() {
        Order first = placeOrder("fan-1");
        Host host = new Host();
        LsiTeamEventsActivity staff = host.start(LsiTeamEventsActivity.class, null);

        // The organization's site, Riverside Park: the games begun by now, newest first.
        ListView events = (ListView) staff.findViewById(R.id.list);
        assertEquals(Arrays.asList("Prairie Dogs at Rivermen", "Cyclones at Rivermen"), rows(events, R.id.eventName));

        events.performItemClick(null, 0, 0);
        host.settle(10000);
        ListView orders = (ListView) host.current(LsiOrderFeedActivity.class).findViewById(R.id.list);
        assertEquals(Arrays.asList("1"), rows(orders, R.id.lbl_order_id));
        assertEquals(Arrays.asList("Placed"), rows(orders, R.id.lbl_status));

        // A new order is pushed: it goes on top.
        LanternGcmServiceTest.push(host, new OrderChangedEvent(placeOrder("fan-2")));
        assertEquals(Arrays.asList("2", "1"), rows(orders, R.id.lbl_order_id));

        // The backend sends the first order out for delivery: its row changes in place.
        first.setOutForDeliveryTime(new Date());
        LanternGcmServiceTest.push(host, new OrderChangedEvent(first));
        assertEquals(Arrays.asList("2", "1"), rows(orders, R.id.lbl_order_id));
        assertEquals(Arrays.asList("Placed", "Out for delivery"), rows(orders, R.id.lbl_status));

        // An order from outside the game's activity window does not belong in its feed.
        Order old = placeOrder("fan-3");
        old.setInitiatedTime(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        LanternGcmServiceTest.push(host, new OrderChangedEvent(old));
        assertEquals(Arrays.asList("2", "1"), rows(orders, R.id.lbl_order_id));
    }
}
