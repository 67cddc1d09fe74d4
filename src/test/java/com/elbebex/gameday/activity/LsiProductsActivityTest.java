/*
 * Plays a fan ordering concessions end to end against the test backend. Host starts MainActivity
 * at a set position and then the products screen. The helpers under USER ACTIONS tap through
 * dialogs and lists by visible text or id, as a person would. Every tap asserts that the view is
 * reachable, then settles so the resulting work finishes before the next check. Assertions read
 * both the screen and the Backend returned by TestBackend.start, which holds the orders, receipts,
 * tickets and survey answers the app produced. m_host stays null until arrive or open creates it,
 * and one host serves the whole test.
 */
package com.elbebex.gameday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.datamodel.payments.Experience;
import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.event.OrderChangedEvent;
import com.elbebex.datamodel.payments.product.AvailableProduct;
import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.survey.SurveyResponse;
import com.elbebex.datamodel.payments.tax.TaxRate;
import com.elbebex.datamodel.payments.web.request.CompleteOrderPreparationRequest;
import com.elbebex.datamodel.payments.web.request.CompleteOrderRequest;
import com.elbebex.datamodel.payments.web.request.GetOrdersForCustomerAtSiteRequest;
import com.elbebex.datamodel.payments.web.request.GetReceiptRequest;
import com.elbebex.datamodel.payments.web.request.GetTicketForCurrentEventRequest;
import com.elbebex.datamodel.payments.web.request.StartOrderPreparationRequest;
import com.elbebex.gameday.R;
import com.elbebex.gameday.dialog.MapDialog;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.service.LanternGcmService;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.LabelSeekBar;
import com.elbebex.serialization.SerializationEngine;

import backend.Backend;
import backend.TestBackend;
import host.Host;
import host.TestDevice;

import java.math.RoundingMode;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Ordering concessions (with on-site detection and the beacon scan on the way): a fan at Riverside
 * Park during the game opens the products screen as the app's order notification does, chooses how and where to
 * be served, fills the cart, pays by card and follows the order; then rates it, and finds it with
 * its receipt in the order history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LsiProductsActivityTest {

    /**
     * Read directly by the tests to see what the app sent to the backend.
     */
    private Backend m_backend;
    /**
     * Null at the start of every test, since JUnit makes a new instance per test. open relies on
     * this to know whether the fan still has to be placed.
     */
    private Host m_host;

    @Before
    public void setUp() throws Exception {
        // A fresh backend run for each test, stopped in tearDown.
        m_backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    // USER ACTIONS ///////////////////////////////////////////////////////////

    private static View find(View view, String sText) {
        // contentEquals accepts any CharSequence, styled text included. isShown rules out views
        // inside hidden parents, so text that also sits in a gone layout doesn't match.
        if (view instanceof TextView && sText.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // The walk is pre-order and depth-first: a parent is tested before its children, and the
        // first match in child order wins. The loop condition doubles as the ViewGroup check, so a
        // leaf runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), sText);
            if (found != null) {
                return found;
            }
        }
        // Null when nothing visible matches. Callers either assertNotNull it or fail on the next
        // call.
        return null;
    }

    /**
     * Same walk as find, but by type and with no visibility check. The root itself counts, so the
     * first LabelSeekBar in the dialog's tree is returned.
     */
    private static <T> T first(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The window on top: the newest dialog shown, else the activity's. */
    private static View top(Activity activity) {
        List<Fragment> fragments = activity.getFragmentManager().getFragments();
        // Scans from the end of the fragment list, so with two dialogs showing the later-listed
        // one is used. A DialogFragment whose dialog is null or no longer showing is passed over.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment && ((DialogFragment) fragments.get(i)).getDialog() != null
                    && ((DialogFragment) fragments.get(i)).getDialog().isShowing()) {
                return ((DialogFragment) fragments.get(i)).getDialog().getWindow().getDecorView();
            }
        }
        // With no dialog showing, lookups run over the activity's own window.
        return activity.getWindow().getDecorView();
    }

    private void tap(View view) {
        // Fails the test right at a tap on a hidden or disabled view, so a test can't pass by
        // clicking a control a user couldn't reach.
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        // Up to 10 seconds of settling lets the click's work, backend calls included, finish
        // before the next line reads the screen.
        m_host.settle(10000);
    }

    private void tap(Activity activity, String sText) {
        // Only the top window is searched, so while a dialog is open the activity underneath is
        // ignored.
        View view = find(top(activity), sText);
        // The searched text serves as the failure message, naming what wasn't found.
        assertNotNull(sText, view);
        tap(view);
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, so a ClassCastException here means the id belongs to some other kind
        // of view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The fan opens the app where the phone is, location on and allowed. */
    private void arrive(double dLat, double dLng) {
        // The position is set before the host and MainActivity start, so the app's first location
        // reading is this one.
        TestDevice.setPosition(dLat, dLng);
        m_host = new Host();
        m_host.start(MainActivity.class, null);
    }

    /** The products screen as the order notification opens it (no extra); at Riverside Park unless the fan is elsewhere. */
    private LsiProductsActivity open() {
        if (m_host == null) {
            // The host is created only when none exists, so a test that called arrive with another
            // position keeps it.
            arrive(39.0517, -94.4803);
        }
        // The empty Intent carries no event extra. The first test, by contrast, passes the event
        // from LanternService.
        return m_host.start(LsiProductsActivity.class, new Intent());
    }

    /** Seat delivery to the seat chosen in the experience dialog: section (if not the first), row, seat. */
    private void seat(LsiProductsActivity products, String sSection, String sRow, String sSeat) {
        // null skips the section chooser and keeps the section the dialog starts with. The
        // delivery tests read that section back as 101.
        if (sSection != null) {
            tap(top(products).findViewById(R.id.section));
            tap(products, sSection);
        }
        // Row, then seat: each chooser is opened from its own field in the dialog, and its value
        // is then tapped by text in whatever window is on top.
        tap(top(products).findViewById(R.id.row));
        tap(products, sRow);
        tap(top(products).findViewById(R.id.seat));
        tap(products, sSeat);
        tap(products, "Select");
    }

    /** One more of a product (of a size) in the cart. */
    private void add(LsiProductsActivity products, String sProduct, String sSize) {
        // Finds the product name in the list and climbs parents up to its ProductView row. A name
        // not shown in the list leaves row null and the loop throws.
        View row = find(products.findViewById(R.id.list), sProduct);
        while (!(row instanceof com.elbebex.gameday.view.ProductView)) {
            row = (View) row.getParent();
        }
        // A single-size product has one fixed spinner. For a sized product, the grandparent of the
        // size label is that size's spinner, e.g. the one around "16 oz".
        View spinner = sSize == null ? row.findViewById(R.id.lsi_single_size)
                : (View) find(row, sSize).getParent().getParent();
        // Each call adds exactly one.
        tap(spinner.findViewById(R.id.btnPlus));
    }

    /** Card entry on the card screen, then pay. */
    private void pay(String sNumber, String sMonth, String sYear, String sCVV) {
        // The card screen must be the current activity. Null means checkout never reached it.
        LsiCreditCardActivity card = m_host.current(LsiCreditCardActivity.class);
        assertNotNull(card);
        ((TextView) card.findViewById(R.id.lsi_card_number)).setText(sNumber);
        ((TextView) card.findViewById(R.id.lsi_expire_month)).setText(sMonth);
        ((TextView) card.findViewById(R.id.lsi_expire_year)).setText(sYear);
        ((TextView) card.findViewById(R.id.lsi_cvv)).setText(sCVV);
        // The fields are filled with setText rather than key events. Paying then goes through tap,
        // so the payment result settles.
        tap(card.findViewById(R.id.lsi_pay_with_cc));
    }

    /** A hot dog to seat 101 A 2, placed and paid. */
    private LsiProductsActivity hotDogPaid() {
        // Opens at the venue, unless the test set another position first, with delivery to section
        // 101.
        LsiProductsActivity products = open();
        seat(products, null, "A", "2");
        add(products, "Hot Dog", null);
        tap(products.findViewById(R.id.btnNext));
        pay("4242 4242 4242 4242", "12", "30", "123");
        return products;
    }

    /** A push message as GCM delivers it: LanternGcmService started with its payload. */
    private void push(ILanternEvent event) {
        // The service is started directly with the intent that a push would carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanternGcmService.class);
        // The event travels as a string under "payload", serialized in SerializationEngine's
        // BASE64_ZIP_BSON form.
        intent.putExtra("payload", SerializationEngine.serializeToString(event, SerializationEngine.SerializationType.BASE64_ZIP_BSON));
        // create runs before startCommand, as in a real start; the flags are 0 and the start id is
        // 1.
        Robolectric.buildService(LanternGcmService.class, intent).create().startCommand(0, 1);
        // Settling lets whatever the service triggers reach the open screen before the caller
        // asserts.
        m_host.settle(10000);
    }

    /** The fan's newest order as the backend keeps it. */
    private Order lastOrder() {
        // The fan's customer, looked up by the third-party id that these tests use throughout.
        String sCustomerId = m_backend.getCustomerByThirdPartyId("5c0f1e2d3a4b6978").getId();
        // Takes element 0 of the backend's order list for the customer. An empty list throws, so
        // call it only after an order exists.
        return (Order) m_backend.getOrdersForCustomerAtSite(new GetOrdersForCustomerAtSiteRequest(sCustomerId, "")).getOrders().get(0);
    }

    // JOBS ///////////////////////////////////////////////////////////////////

    @Test
    public void twoProductsOrderedToTheSeatAndPaidShowTheOrderNumberAndTheComputedTotal() {
        // started as the event's ConcessionsView ("order now") starts it
        arrive(39.0517, -94.4803);
        // The event that LanternService detected on site, passed as the screen's extra.
        EventData event = m_host.service(LanternService.class).getOnSiteEvent();
        LsiProductsActivity products = m_host.start(LsiProductsActivity.class, AndroidUtils.putExtraObject(new Intent(), event));
        seat(products, null, "A", "2");
        add(products, "Hot Dog", null);
        // "Regular" is the size label inside the soft drink's row.
        add(products, "Soft Drink", "Regular");
        // $5.00 + $4.00, 8% tax, 15% gratuity
        assertEquals("$11.18", text(products, R.id.lblEventTotal));
        // The asserted total fits 900 cents of food, plus 8% tax for 972, plus 15% of 972 (145.8,
        // shown as 146) for 1118, i.e. $11.18.
        tap(products.findViewById(R.id.btnNext));
        // The card screen shows the same total the cart did.
        assertEquals("$11.18", text(m_host.current(LsiCreditCardActivity.class), R.id.lsi_total));
        pay("4242 4242 4242 4242", "12", "30", "123");

        // After payment the card screen is gone and the same products screen is on top.
        assertEquals(products, m_host.current());
        Order order = lastOrder();
        assertTrue(order.isPaid());
        // order.total() is the taxed 972 cents, without the gratuity that the screen's $11.18
        // includes.
        assertEquals(972, order.total());
        assertEquals(order.getOrderNumberShortDisplay(), text(products, R.id.lblOrderNumber));
        assertEquals("101 A 2", text(products, R.id.lblSeat));
        // The receipt HTML records the full amount paid, gratuity included.
        assertTrue(m_backend.getReceipt(new GetReceiptRequest(order.getId())).getHtml().contains("Paid</td><td>$11.18"));
    }

    @Test
    public void anExpiredCardGivesItsFailureMessageAndARetryWithAGoodCardSucceeds() {
        LsiProductsActivity products = open();
        seat(products, null, "A", "2");
        add(products, "Hot Dog", null);
        tap(products.findViewById(R.id.btnNext));
        // An expiry that the payment refuses, so the failure message is shown and nothing is paid.
        pay("4242 4242 4242 4242", "01", "20", "123");

        // The message is in the top window, i.e. the failure dialog.
        assertNotNull(find(top(products), products.getString(R.string.ERR_ENTEREXPIRATION)));
        // The order exists in the backend but stays unpaid.
        assertTrue(!lastOrder().isPaid());
        // Retry leads back to the card screen, where pay finds LsiCreditCardActivity current
        // again.
        tap(products, products.getString(R.string.retry));
        pay("4242 4242 4242 4242", "12", "30", "123");
        assertTrue(lastOrder().isPaid());
        assertEquals(View.VISIBLE, products.findViewById(R.id.layConfirmation).getVisibility());
    }

    @Test
    public void awayFromTheVenueTheScreenSaysSoAndCloses() {
        // The position is set away from the venue before open, and open keeps it because the host
        // now exists.
        arrive(39.0997, -94.5786);
        LsiProductsActivity products = open();
        assertEquals(products.getString(R.string.not_on_premises), text(products, R.id.lblPurchaseeBegins));
        // The reminder button closes the screen.
        tap(products.findViewById(R.id.btnReminder));
        assertTrue(products.isFinishing());
    }

    @Test
    public void aRestrictedProductAsksForConfirmationAndTooManyBlockCheckout() {
        LsiProductsActivity products = open();
        seat(products, null, "A", "2");
        // Five 16 oz beers, one over the limit of four that the message states.
        for (int i = 0; i < 5; i++) {
            add(products, "Draft Beer", "16 oz");
        }
        assertEquals("No more than 4 alcoholic drinks per order.", text(products, R.id.lblRestrictionBlocker));
        // Checkout is disabled while the blocker is shown.
        assertTrue(!products.findViewById(R.id.btnNext).isEnabled());

        View row = find(products.findViewById(R.id.list), "16 oz");
        // The minus button shares a parent with the "16 oz" label. One tap brings the cart back to
        // four, and the blocker disappears.
        tap(((View) row.getParent()).findViewById(R.id.btnMinus));
        assertEquals(View.GONE, products.findViewById(R.id.layRestrictionBlocker).getVisibility());
        tap(products.findViewById(R.id.btnNext));
        // Checking out with alcohol first shows an age confirmation. Only its confirm button leads
        // on to the card screen.
        assertNotNull(find(top(products), "Guests must be 21 or older and show a valid ID on delivery."));
        tap(products, "I am 21 or older and will show a valid ID.");
        assertNotNull(m_host.current(LsiCreditCardActivity.class));
    }

    @Test
    public void theSeatChosenPicksTheMenuAndAChangedSeatIsKeptAsTheTicket() {
        LsiProductsActivity products = open();
        // Choosing the club section changes the menu that the product list offers.
        seat(products, "201 Club", "A", "3");
        // the club level's own menu
        add(products, "Craft IPA", null);
        // The club's beer is restricted too, so the same age confirmation appears before payment.
        tap(products.findViewById(R.id.btnNext));
        tap(products, "I am 21 or older and will show a valid ID.");
        pay("4242 4242 4242 4242", "12", "30", "123");
        assertEquals("201 Club A 3", text(products, R.id.lblSeat));

        // After Change, the seat field is on the confirmation screen itself, so it is looked up in
        // the activity and not in a dialog.
        tap(products.findViewById(R.id.btnChange));
        tap(products.findViewById(R.id.seat));
        tap(products, "4");
        // Changing the seat keeps the confirmation shown rather than starting a new order.
        assertEquals(View.VISIBLE, products.findViewById(R.id.layConfirmation).getVisibility());
        String sCustomerId = m_backend.getCustomerByThirdPartyId("5c0f1e2d3a4b6978").getId();
        // The backend's ticket for the current event now names the changed seat: section 201, row
        // A, seat 4.
        assertEquals("SEC-201-A-4", m_backend.getTicketForCurrentEvent(new GetTicketForCurrentEventRequest(sCustomerId, "SITE-RIV")).getLocationId());
    }

    @Test
    public void aPickupOrderGoesToTheStandsDeviceAndShowsItsDirectionsMapAndProgress() {
        LsiProductsActivity products = open();
        // The bar's selection is set directly, with no drag, inside the experience dialog.
        first(top(products), LabelSeekBar.class).setSelection(Experience.ON_SITE_PICKUP);
        // Pickup needs only a section, so Select follows without row or seat.
        tap(top(products).findViewById(R.id.section));
        tap(products, "101");
        tap(products, "Select");
        add(products, "Hot Dog", null);
        tap(products.findViewById(R.id.btnNext));
        pay("4242 4242 4242 4242", "12", "30", "123");

        Order order = lastOrder();
        assertEquals(Order.OrderType.ON_SITE_PICKUP, order.getOrderType());
        // The order is the only one queued on the stand's device.
        assertEquals(java.util.Collections.singletonList(order.getId()), m_backend.ordersOnDevice("OFD-12A"));
        assertEquals("Main concourse behind section 101", text(products, R.id.txtDirections));
        assertEquals(products.getString(R.string.order_placed_please_advance), text(products, R.id.lblPleaseAdvance));
        // The pickup button opens a MapDialog. The check looks among all fragments, not only the
        // showing ones.
        tap(products.findViewById(R.id.btnPickup));
        assertTrue(products.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MapDialog));

        // the stand starts it, then has it ready, and the backend pushes each change
        m_backend.startOrderPreparation(new StartOrderPreparationRequest(order.getId(), "OFD-12A"));
        // The pushed event carries the order as read after the backend's change, so the screen
        // receives the new status.
        push(new OrderChangedEvent(lastOrder()));
        assertEquals(products.getString(R.string.preparing_order), text(products, R.id.lblPleaseAdvance));
        m_backend.completeOrderPreparation(new CompleteOrderPreparationRequest(order.getId(), "OFD-12A"));
        push(new OrderChangedEvent(lastOrder()));
        assertEquals(products.getString(R.string.order_ready), text(products, R.id.lblPleaseAdvance));
    }

    @Test
    public void movingTheBarFromPickupToSeatDeliveryAsksForASeatBeforeSelect() {
        LsiProductsActivity products = open();
        LabelSeekBar experiences = first(top(products), LabelSeekBar.class);
        experiences.setSelection(Experience.ON_SITE_PICKUP);
        tap(top(products).findViewById(R.id.section));
        tap(products, "101");
        // With pickup, a section alone enables Select.
        assertTrue(find(top(products), "Select").isEnabled());

        experiences.setSelection(Experience.IN_SEAT_DELIVERY);
        // Switching to delivery disables Select until row and seat are set. seat(null, ...) then
        // keeps the section 101 chosen for pickup.
        assertTrue(!find(top(products), "Select").isEnabled());
        seat(products, null, "A", "2");
        add(products, "Hot Dog", null);
        tap(products.findViewById(R.id.btnNext));
        pay("4242 4242 4242 4242", "12", "30", "123");
        assertEquals("101 A 2", text(products, R.id.lblSeat));
    }

    @Test
    public void theSectionChooserOpenWhenTheScreenIsRecreatedLeavesTheScreenUsable() {
        LsiProductsActivity products = open();
        tap(top(products).findViewById(R.id.section));
        // recreate replaces this instance with a new one while the section chooser is open.
        products.recreate();
        m_host.settle(10000);

        // The old reference points at the replaced activity, so the current one is fetched again.
        products = m_host.current(LsiProductsActivity.class);
        seat(products, null, "A", "2");
        add(products, "Hot Dog", null);
        tap(products.findViewById(R.id.btnNext));
        pay("4242 4242 4242 4242", "12", "30", "123");
        assertEquals("101 A 2", text(products, R.id.lblSeat));
    }

    @Test
    public void aSiteOfferingOnlyPickupTakesAPickupOrder() {
        // The site's experience list is changed in the backend before the screen opens, which
        // leaves pickup as its only experience.
        m_backend.getSiteOfSaleById("SITE-RIV").getExperiences().remove(Experience.IN_SEAT_DELIVERY);
        LsiProductsActivity products = open();
        // No bar move is needed: with pickup the only experience, a section is all that Select
        // requires.
        tap(top(products).findViewById(R.id.section));
        tap(products, "101");
        tap(products, "Select");
        add(products, "Hot Dog", null);
        tap(products.findViewById(R.id.btnNext));
        pay("4242 4242 4242 4242", "12", "30", "123");

        assertEquals(Order.OrderType.ON_SITE_PICKUP, lastOrder().getOrderType());
    }

    @Test
    public void aCompletedOrderAsksForARatingAndTheNextOrderPaysWithTheStoredCard() {
        hotDogPaid();
        String sFirstOrderId = lastOrder().getId();
        // The backend marks the first order complete. Opening the screen again then shows the
        // rating page for it.
        m_backend.completeOrder(new CompleteOrderRequest(sFirstOrderId));

        LsiProductsActivity products = open();
        assertEquals("How was your order today?", text(products, R.id.lblPleaseRateOrder));
        // the fourth star (35 dp stars, 15 dp apart)
        long now = SystemClock.uptimeMillis();
        // A touch at x = 160 dp: stars 35 dp wide with 15 dp gaps begin every 50 dp, so the fourth
        // starts at 150 dp and 160 dp falls inside it. y is 10 px and the meta state is 0.
        products.findViewById(R.id.surveyRatingView).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, AndroidUtils.toPixels(3 * 50 + 10), 10, 0));
        ((TextView) products.findViewById(R.id.txtComments)).setText("Hot and quick");
        // Submitting sends the survey and closes the screen.
        tap(products.findViewById(R.id.btnSubmit));
        assertTrue(products.isFinishing());
        SurveyResponse response = m_backend.surveyResponses().get(0);
        assertEquals(sFirstOrderId, response.getOrderId());
        assertEquals(4, response.getRating());
        assertEquals("Hot and quick", response.getComment());

        products = open();
        // The second order goes to another seat in the same section.
        seat(products, null, "B", "1");
        add(products, "Pretzel", null);
        tap(products.findViewById(R.id.btnNext));
        LsiCreditCardActivity card = m_host.current(LsiCreditCardActivity.class);
        // The saved card is offered by its last four digits. Choosing it asks only for the CVV in
        // a dialog.
        tap(card, "Pay with the saved card ************4242");
        // the keyboard comes up (after 100 ms) while the CVV is typed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TextView) top(card).findViewById(R.id.cvv_entry)).setText("123");
        // Continue pays with the stored card, without the card number being typed again.
        tap(top(card).findViewById(R.id.cvv_continue));
        assertTrue(lastOrder().isPaid());
        assertEquals(View.VISIBLE, products.findViewById(R.id.layConfirmation).getVisibility());
    }

    @Test
    public void theHistoryListsTheOrderWhoseReceiptShowsItsLinesAndIsEmailed() {
        LsiProductsActivity products = hotDogPaid();
        // Order history is reached through the products screen's options menu.
        MainActivityTest.chooseOption(products, R.string.title_order_history);
        m_host.settle(10000);
        LsiOrderHistoryActivity history = m_host.current(LsiOrderHistoryActivity.class);
        assertNotNull(history);
        ListView list = (ListView) history.findViewById(R.id.list);
        // Exactly one order is in the history: the one just paid.
        assertEquals(1, list.getChildCount());
        assertEquals(lastOrder().getOrderNumberShortDisplay(), ((TextView) list.getChildAt(0).findViewById(R.id.lbl_order_id)).getText().toString());

        // The receipt opens in a dialog, and top(history) returns its window.
        tap(list.getChildAt(0).findViewById(R.id.btn_view_receipt));
        View receipt = top(history);
        // The receipt body is read from the last HTML loaded into its WebView.
        String sHtml = shadowOf((android.webkit.WebView) receipt.findViewById(R.id.receipt_body)).getLastLoadData().data;
        // 500 cents plus 8% tax is 540, shown as $5.40.
        assertTrue(sHtml, sHtml.contains("1 x Hot Dog") && sHtml.contains("Total</td><td>$5.40"));
        // The email button reveals the address field and its send button.
        tap(receipt.findViewById(R.id.receipt_email));
        ((TextView) receipt.findViewById(R.id.receipt_email_address)).setText("fan@example.com");
        tap(receipt.findViewById(R.id.receipt_email_send));
        // The backend records each emailed receipt as "order id -> address".
        assertEquals(lastOrder().getId() + " -> fan@example.com", m_backend.emailedReceipts().get(0));
        assertEquals(history.getString(R.string.text_receipt_email_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProductPricedByTheMenuIsTaxedAndTotalledAtThatPrice() {
        // The product and order are built in memory, with no backend or UI: the list price is 500
        // cents with 8% tax.
        Product hotDog = new Product("Hot Dog", 500);
        hotDog.setTaxes(Arrays.asList(new TaxRate("Sales tax", "0.08", RoundingMode.HALF_UP)));
        // The menu's price of 600 cents for this product replaces the list price in the total.
        hotDog.setProductConfig(new AvailableProduct("P-HOTDOG", 600));
        hotDog.setQuantity(1);
        Order order = new Order();
        // The total comes from the menu price: 600 + 48 tax = 648, rather than the 540 the list
        // price would give.
        order.setProducts(Arrays.asList(hotDog));

        // $6.00 + 8% tax
        assertEquals(648, order.total());
    }
}
