package com.elbebex.gameday.activity;

import static com.elbebex.gameday.activity.MainActivityTest.find;
import static com.elbebex.gameday.activity.MainActivityTest.returningFan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;

import com.elbebex.gameday.R;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.model.TimelineTile;
import com.elbebex.gameday.model.TimelineTile.TileType;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.ConcessionsView;
import com.elbebex.gameday.view.EventView2;
import com.elbebex.gameday.view.FollowedTeamView;
import com.elbebex.gameday.view.TLTicketsView;
import com.elbebex.gameday.view.TLWeatherView;
import com.elbebex.gameday.view.tab.TabButton;
import com.elbebex.gameday.view.tile.TimelineScrollView;
import com.elbebex.util.id.IIdentifiable;

import backend.TestBackend;
import host.Host;
import host.TestDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A followed team's next event on home opens the event's timeline with its tiles, and the
 * event's experiences on their tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LsiTimelineActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** Home, then the followed team's next game (EV-1 at Riverside Park). */
    private static LsiTimelineActivity openEvent(Host host) {
        host.start(MainActivity.class, null);
        LsiTeamsActivity home = host.current(LsiTeamsActivity.class);
        FollowedTeamView team = find(home.getWindow().getDecorView(), FollowedTeamView.class).get(0);
        find(team, EventView2.class).get(0).performClick();
        host.settle(30000);
        return host.current(LsiTimelineActivity.class);
    }

    @Test
    public void timelineOpensForAnEvent() {
        Host host = new Host();
        returningFan(host, "T-KCR");
        LsiTimelineActivity timeline = openEvent(host);
        View screen = timeline.getWindow().getDecorView();
        // Tickets (undated) first, then by time: the forecast an hour before the game, the game,
        // the forecasts from the start on.
        TimelineScrollView tiles = find(screen, TimelineScrollView.class).get(0);
        List<TileType> types = new ArrayList<TileType>();
        for (IIdentifiable item : tiles.getItems()) {
            types.add(((TimelineTile) item).type);
        }
        assertEquals(Arrays.asList(TileType.TICKETS, TileType.WEATHER, TileType.GAME_START, TileType.WEATHER, TileType.WEATHER, TileType.WEATHER), types);
        // The first two fill the screen.
        assertEquals(1, find(screen, TLTicketsView.class).size());
        assertEquals(1, find(screen, TLWeatherView.class).size());
    }

    /** A swipe that starts on a tab and that the tab strip takes over opens no tab. */
    @Test
    public void aSwipeFromATabDoesNotOpenIt() {
        Host host = new Host();
        returningFan(host, "T-KCR");
        LsiTimelineActivity timeline = openEvent(host);
        TabButton experiences = find(timeline.findViewById(R.id.tabs), TabButton.class).get(1);
        experiences.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        experiences.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        host.settle(10000);

        assertFalse(experiences.isChecked());
    }

    /** Ordering from the event: a fan at the venue orders on the event's experiences tab. */
    @Test
    public void orderNowOpensTheProductsForTheEvent() {
        Host host = new Host();
        returningFan(host, "T-KCR");
        TestDevice.setPosition(39.0517, -94.4803); // Riverside Park
        LsiTimelineActivity timeline = openEvent(host);
        // The tabs: the timeline, then the experiences (the fan has no group).
        List<TabButton> tabs = find(timeline.findViewById(R.id.tabs), TabButton.class);
        assertEquals(2, tabs.size());
        TabButton experiences = tabs.get(1);
        experiences.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        experiences.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        host.settle(10000);

        find(timeline.findViewById(R.id.tabcontainer), ConcessionsView.class).get(0).findViewById(R.id.order_now).performClick();
        host.settle(30000);
        LsiProductsActivity products = host.current(LsiProductsActivity.class);
        assertEquals("EV-1", ((EventData) AndroidUtils.getExtraObject(products.getIntent(), EventData.class)).event.getId());
    }
}
