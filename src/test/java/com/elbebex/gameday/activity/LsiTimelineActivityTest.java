package com.elbebex.gameday.activity;

import static com.elbebex.gameday.activity.MainActivityTest.find;
import static com.elbebex.gameday.activity.MainActivityTest.returningFan;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.elbebex.gameday.model.TimelineTile;
import com.elbebex.gameday.model.TimelineTile.TileType;
import com.elbebex.gameday.view.EventView2;
import com.elbebex.gameday.view.FollowedTeamView;
import com.elbebex.gameday.view.TLTicketsView;
import com.elbebex.gameday.view.TLWeatherView;
import com.elbebex.gameday.view.tile.TimelineScrollView;
import com.elbebex.util.id.IIdentifiable;

import backend.TestBackend;
import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A followed team's next event on home opens the event's timeline with its tiles.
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

    @Test
    public void timelineOpensForAnEvent() {
        Host host = new Host();
        returningFan(host, "T-KCR");
        host.start(MainActivity.class, null);
        LsiTeamsActivity home = host.current(LsiTeamsActivity.class);
        FollowedTeamView team = find(home.getWindow().getDecorView(), FollowedTeamView.class).get(0);
        find(team, EventView2.class).get(0).performClick();
        host.settle(30000);

        LsiTimelineActivity timeline = host.current(LsiTimelineActivity.class);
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
}
