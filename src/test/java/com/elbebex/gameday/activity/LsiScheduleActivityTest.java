/*
 * Starts the app as a returning fan who follows two teams, opens one team's schedule from its home
 * tile, checks the listed events and their order, then unfollows from the schedule's options menu.
 * The test checks the result on home and in the backend's follow list. The backend is started
 * before each test and stopped after it, and each test builds its own host.
 */
package com.elbebex.gameday.activity;

import static com.elbebex.gameday.activity.MainActivityTest.chooseOption;
import static com.elbebex.gameday.activity.MainActivityTest.find;
import static com.elbebex.gameday.activity.MainActivityTest.followedTeamIds;
import static com.elbebex.gameday.activity.MainActivityTest.returningFan;
import static com.elbebex.gameday.activity.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elbebex.gameday.R;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.view.FollowedTeamView;
import com.elbebex.gameday.view.ScheduleEventView;
import com.elbebex.gameday.view.tile.TileScrollView;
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
 * A followed team's tile on home opens its schedule; unfollowing from the schedule's menu
 * takes the team off home.
 */
@RunWith(RobolectricTestRunner.class)
public class LsiScheduleActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void scheduleShowsTheTeamsEventsAndUnfollowRemovesIt() {
        Host host = new Host();
        // This runs after the host is made, because the host gives the device the ANDROID_ID the
        // customer is keyed by. It also runs before the start, so home loads both follows.
        returningFan(host, "T-KCR", "T-KCF");
        host.start(MainActivity.class, null);
        LsiTeamsActivity home = host.current(LsiTeamsActivity.class);
        for (FollowedTeamView team : find(home.getWindow().getDecorView(), FollowedTeamView.class)) {
            // Only the tile named "RIVERMEN" is clicked; the "RIVER FC" tile is skipped.
            if (text(team, R.id.team_name).equals("RIVERMEN")) {
                team.findViewById(R.id.team_bar).performClick();
            }
        }
        host.settle(30000);

        LsiScheduleActivity schedule = host.current(LsiScheduleActivity.class);
        View screen = schedule.getWindow().getDecorView();
        // The Rivermen's season by start: two games played, three to come.
        List<String> ids = new ArrayList<String>();
        // This reads the scroll view's data items rather than its child views, so events scrolled
        // out of sight still count.
        for (IIdentifiable item : ((TileScrollView) screen.findViewById(R.id.items)).getItems()) {
            ids.add(((EventData) item).event.getId());
        }
        assertEquals(Arrays.asList("EV-0", "EV-00", "EV-1", "EV-2", "EV-3"), ids);
        // The find helper skips views that are GONE, so this means at least one event row is
        // actually shown.
        assertTrue(find(screen, ScheduleEventView.class).size() > 0);

        // The helper opens the menu through the action bar's options button if there is one, else
        // through the menu key.
        chooseOption(schedule, R.string.lanternTitleUnfollowTeam);
        host.settle(30000);

        // Home is the same instance as before, not a new one.
        assertEquals(home, host.current());
        List<FollowedTeamView> followed = find(home.getWindow().getDecorView(), FollowedTeamView.class);
        assertEquals(1, followed.size());
        assertEquals("RIVER FC", text(followed.get(0), R.id.team_name));
        // This checks that the unfollow reached the backend, not just the screen.
        assertEquals(Arrays.asList("T-KCF"), followedTeamIds());
    }
}
