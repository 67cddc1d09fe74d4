/*
 * Robolectric tests that open the timeline of a followed team's next game from the app's home
 * screen, then check its ticket, weather and group-meeting tiles and the links they launch. Each
 * test first creates a Host, then seeds the running test backend through the static helpers: a
 * customer tied to the device, a followed team and, for the group tests, a meeting at the park.
 * openTimeline then walks home to the timeline and waits for it to settle. Assertions read the
 * tiles' texts and the intents the app starts, which the shadow application queues.
 */
package com.elbebex.gameday.view;

import static com.elbebex.gameday.activity.MainActivityTest.find;
import static com.elbebex.gameday.activity.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.datamodel.payments.web.request.FollowTeamRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerRequest;
import com.elbebex.datamodel.payments.web.request.StartGroupRequest;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiTeamsActivity;
import com.elbebex.gameday.activity.LsiTimelineActivity;
import com.elbebex.gameday.activity.MainActivity;
import com.elbebex.gameday.model.TimelineTile;
import com.elbebex.gameday.model.TimelineTile.TileType;
import com.elbebex.gameday.view.tab.TabButton;
import com.elbebex.gameday.view.tile.TimelineScrollView;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.id.IIdentifiable;

import backend.BackendServer;
import backend.TestBackend;
import host.Host;
import host.TestDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Tickets, weather and directions on the event's timeline as a fan opens it from home.
 * The route comes from the directions stand-in (backend.Directions): the straight line at 50 km/h.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsWeatherNavigationTest {

    /** Riverside Park, where the Rivermen's next game (EV-1) is played. */
    static final GridPoint PARK = new GridPoint(39.0517, -94.4803);

    /** 0.1° of latitude north of the park is 11.12 km: 801 s at 50 km/h. */
    static final long TRIP_SECONDS = 801;

    /**
     * Runs before every test so the helpers can write to the backend; tearDown stops it again
     * after each test.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** A fan who has used the app on this device (made after the Host) and follows the team; the customer id. */
    static String returningFan(String sTeamId) {
        Customer customer = new Customer();
        // The customer's third-party id is the device's ANDROID_ID, read through the Robolectric
        // application, so the backend can match this customer to the device the app runs on.
        customer.setThirdPartyId(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID));
        // putCustomer returns the id that followTeam needs and that the group helper later
        // receives from callers.
        String sCustomerId = BackendServer.backend().putCustomer(new PutCustomerRequest(customer)).getCustomerId();
        BackendServer.backend().followTeam(new FollowTeamRequest(sCustomerId, sTeamId));
        return sCustomerId;
    }

    /** Home, then the followed team's next game: its timeline. */
    static LsiTimelineActivity openTimeline(Host host) {
        // Starts MainActivity with no extras; the next line expects it to have landed on
        // LsiTeamsActivity, and host.current fails the test otherwise.
        host.start(MainActivity.class, null);
        LsiTeamsActivity home = host.current(LsiTeamsActivity.class);
        // Takes the first followed team on the home screen and clicks the first event inside it,
        // then waits with settle before reading the activity now in front.
        View team = find(home.getWindow().getDecorView(), FollowedTeamView.class).get(0);
        find(team, EventView2.class).get(0).performClick();
        host.settle(30000);
        return host.current(LsiTimelineActivity.class);
    }

    static List<TileType> tileTypes(LsiTimelineActivity timeline) {
        List<TileType> types = new ArrayList<TileType>();
        // Tiles keep the scroll view's order, so an index into this list is also an index into
        // getItems, as the leave-tile lookups rely on.
        for (IIdentifiable item : find(timeline.getWindow().getDecorView(), TimelineScrollView.class).get(0).getItems()) {
            types.add(((TimelineTile) item).type);
        }
        return types;
    }

    static Intent nextStartedActivity() {
        // Robolectric removes the intent from its queue when it returns it, so each call yields
        // the next launch, or null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A group of the fan and a friend meeting at the park half an hour from now. */
    static Date meetAtThePark(String sCustomerId) {
        // 30 * 60000L is 1,800,000 ms, half an hour; the L keeps the product in long arithmetic.
        Date meeting = new Date(System.currentTimeMillis() + 30 * 60000L);
        Group group = new Group();
        group.setEventId("EV-1");
        group.setPrimaryTeamId("T-KCR");
        group.setVenueType(VenueType.EVENT);
        group.setVenueSiteId("SITE-RIV");
        group.setMeetingLocation(PARK);
        group.setMeetingTime(meeting);
        GroupMember friend = new GroupMember();
        friend.setFirstName("Alex");
        friend.setPhoneNumber("8165550111");
        group.setMembers(new ArrayList<GroupMember>(Arrays.asList(friend)));
        BackendServer.backend().startGroup(new StartGroupRequest(group, sCustomerId));
        return meeting;
    }

    static void tap(View view) {
        // Sends a down and an up at (1, 1), both with time 0, so the view handles a whole touch
        // gesture rather than only performClick; the tab buttons are tapped this way.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void ticketTileShowsThePriceRangeAndOpensTheTicketLink() {
        Host host = new Host();
        returningFan("T-KCR");
        LsiTimelineActivity timeline = openTimeline(host);

        TLTicketsView tile = find(timeline.getWindow().getDecorView(), TLTicketsView.class).get(0);
        // value3 holds the range and count from the backend's ticket data for EV-1.
        assertEquals("$18 - $145, 212 available", text(tile, R.id.value3));

        tile.performClick();
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // With no ticket app registered, the tile opens the event's ticket web page with
        // ACTION_VIEW.
        assertEquals("https://tickets.example/events/ev-1", intent.getDataString());
    }

    @Test
    public void withTheTicketAppInstalledTheTileOpensTheEventInIt() {
        Host host = new Host();
        returningFan("T-KCR");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.seatgeek.android";
        app.activityInfo.name = "com.seatgeek.android.Main";
        // Registers a launcher activity for the ticket app's package, so a launcher query for that
        // package resolves; the tile then opens an app link instead of the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.seatgeek.android"), app);
        LsiTimelineActivity timeline = openTimeline(host);

        find(timeline.getWindow().getDecorView(), TLTicketsView.class).get(0).performClick();
        assertEquals("seatgeek://events/4100001?aid=lantern", nextStartedActivity().getDataString());
    }

    /**
     * The h1600dp qualifier gives the device a 1600 dp tall screen; the test expects four weather
     * tiles, in timeline order.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void weatherTilesShowTheSnapshotsTemperatures() {
        Host host = new Host();
        returningFan("T-KCR");
        LsiTimelineActivity timeline = openTimeline(host);

        List<String> temperatures = new ArrayList<String>();
        List<String> precipitation = new ArrayList<String>();
        List<TLWeatherView> tiles = find(timeline.getWindow().getDecorView(), TLWeatherView.class);
        for (TLWeatherView tile : tiles) {
            temperatures.add(text(tile, R.id.value1));
            precipitation.add(text(tile, R.id.title2));
        }
        assertEquals(Arrays.asList("78", "76", "72", "69"), temperatures);
        assertEquals(Arrays.asList("5%", "5%", "10%", "10%"), precipitation);

        // A tap looks the day's weather up at the park's ZIP code.
        tiles.get(0).performClick();
        // Only the prefix is checked, so the rest of the query is not pinned.
        assertTrue(nextStartedActivity().getDataString().startsWith("https://www.google.com/search?q=weather+64129+"));
    }

    @Test
    public void anEventWithoutTicketsOrForecastHasNeitherTile() {
        Host host = new Host();
        // River FC's next game (EV-5) has no ticket info and no forecast.
        returningFan("T-KCF");
        LsiTimelineActivity timeline = openTimeline(host);

        // With neither ticket data nor a forecast, the game start is the only tile left.
        assertEquals(Arrays.asList(TileType.GAME_START), tileTypes(timeline));
    }

    @Test
    public void groupDirectionsShowWhenToLeaveForTheMeetingPlace() {
        Host host = new Host();
        // 39.1517 is 0.1° of latitude north of PARK, so the trip is TRIP_SECONDS; a meeting at
        // 12:30:00 gives a leave time of 12:16:39.
        TestDevice.setPosition(39.1517, -94.4803);
        Date meeting = meetAtThePark(returningFan("T-KCR"));
        LsiTimelineActivity timeline = openTimeline(host);
        Date leave = DateUtils.addSeconds(meeting, -TRIP_SECONDS);

        // The timeline has a tile to leave at the meeting time less the trip.
        List<IIdentifiable> items = find(timeline.getWindow().getDecorView(), TimelineScrollView.class).get(0).getItems();
        // indexOf returns -1 if there is no leave tile, and items.get(-1) then fails the test.
        TimelineTile leaveTile = (TimelineTile) items.get(tileTypes(timeline).indexOf(TileType.LEAVE_FOR_GROUP));
        assertEquals(leave, leaveTile.date);

        // The group's tab says when to leave; its directions button opens the route in maps.
        List<TabButton> tabs = find(timeline.getWindow().getDecorView(), TabButton.class);
        tap(tabs.get(1));
        host.settle(30000);
        GroupView group = find(timeline.getWindow().getDecorView(), GroupView.class).get(0);
        // Formatted with the default time zone and "h:mm a", so the assertion shows the hour and
        // minute the view displays.
        assertEquals(DateUtils.format(TimeZone.getDefault(), leave, "h:mm a"), text(group, R.id.directionsTextView));
        group.findViewById(R.id.directionsButton).performClick();
        // saddr is the device position and daddr the meeting place, both written with six
        // decimals.
        assertEquals("http://maps.google.com/maps?saddr=39.151700,-94.480300&daddr=39.051700,-94.480300", nextStartedActivity().getDataString());
    }

    @Test
    public void afterTheFanMovesTheGroupDirectionsComeFromWhereHeIsNow() throws Exception {
        Host host = new Host();
        TestDevice.setPosition(39.1517, -94.4803);
        Date meeting = meetAtThePark(returningFan("T-KCR"));
        LsiTimelineActivity timeline = openTimeline(host);
        List<TabButton> tabs = find(timeline.getWindow().getDecorView(), TabButton.class);
        tap(tabs.get(1));
        host.settle(30000);
        GroupView group = find(timeline.getWindow().getDecorView(), GroupView.class).get(0);
        assertEquals(DateUtils.format(TimeZone.getDefault(), DateUtils.addSeconds(meeting, -TRIP_SECONDS), "h:mm a"), text(group, R.id.directionsTextView));

        // Half a minute later the fan is 0.2° north of the park (22.24 km: 1601 s). The app takes
        // a new fix at most every 30 s, here when the profile opens; back on the group's tab the
        // route is asked again.
        Thread.sleep(30000);
        // 39.2517 is 0.2° north of the park; at 50 km/h that is 1601 s, so a meeting at 12:30:00
        // now means leaving at 12:03:19.
        TestDevice.setPosition(39.2517, -94.4803);
        // Opening the profile is the step at which the new fix is taken, after the 30 s wait.
        shadowOf(timeline).clickMenuItem(R.id.menu_profile);
        host.settle(30000);
        // Finishing the profile returns to the timeline; switching to tab 0 and back to tab 1
        // makes the group tab ask for the route again.
        host.current().finish();
        host.settle(30000);
        tap(tabs.get(0));
        host.settle(30000);
        tap(tabs.get(1));
        host.settle(30000);
        // The same group view, now showing the leave time for the longer trip.
        assertEquals(DateUtils.format(TimeZone.getDefault(), DateUtils.addSeconds(meeting, -1601), "h:mm a"), text(group, R.id.directionsTextView));
    }

    /**
     * Repeats the leave-tile check under German language and region; the leave time must still be
     * the meeting time less TRIP_SECONDS.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void onADeviceInGermanTheTimeToLeaveStillComesFromTheRoute() {
        Host host = new Host();
        TestDevice.setPosition(39.1517, -94.4803);
        Date meeting = meetAtThePark(returningFan("T-KCR"));
        LsiTimelineActivity timeline = openTimeline(host);

        List<IIdentifiable> items = find(timeline.getWindow().getDecorView(), TimelineScrollView.class).get(0).getItems();
        TimelineTile leaveTile = (TimelineTile) items.get(tileTypes(timeline).indexOf(TileType.LEAVE_FOR_GROUP));
        assertEquals(DateUtils.addSeconds(meeting, -TRIP_SECONDS), leaveTile.date);
    }

    @Test
    public void withoutAPositionThereIsNoTimeToLeave() {
        Host host = new Host();
        // No device position is set in this test before the timeline opens.
        meetAtThePark(returningFan("T-KCR"));
        LsiTimelineActivity timeline = openTimeline(host);

        // -1 means there is no leave tile, while the group's own tile is still shown.
        assertEquals(-1, tileTypes(timeline).indexOf(TileType.LEAVE_FOR_GROUP));
        assertTrue(tileTypes(timeline).contains(TileType.GROUP));
    }
}
