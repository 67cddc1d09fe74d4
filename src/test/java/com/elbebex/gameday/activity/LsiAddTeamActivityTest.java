/*
 * Drives the follow-a-team flow against the test backend and checks both the screens and the
 * followed ids the app keeps. Host starts the activities and waits out their work. After each
 * click the test settles for up to 30 seconds, so that loaded lists are in place before the next
 * assertion reads the screen.
 */
package com.elbebex.gameday.activity;

import static com.elbebex.gameday.activity.MainActivityTest.find;
import static com.elbebex.gameday.activity.MainActivityTest.followedTeamIds;
import static com.elbebex.gameday.activity.MainActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.elbebex.gameday.R;
import com.elbebex.gameday.view.AddTeamsView;
import com.elbebex.gameday.view.FollowedTeamView;
import com.elbebex.gameday.view.LeagueView;
import com.elbebex.gameday.view.PotentialTeamView;

import backend.TestBackend;
import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Following a team: from home's "add team" tile to the league lists, following a team there and back home,
 * where the team is now listed with its next event.
 */
@RunWith(RobolectricTestRunner.class)
public class LsiAddTeamActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend run, which tearDown stops again.
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void followingATeamPutsItOnHome() {
        Host host = new Host();
        host.start(MainActivity.class, null);
        LsiTeamsActivity home = host.current(LsiTeamsActivity.class);
        // The first child of the first AddTeamsView on home is the tile that opens the league
        // chooser.
        find(home.getWindow().getDecorView(), AddTeamsView.class).get(0).getChildAt(0).performClick();
        host.settle(30000);

        LsiAddTeamActivity add = host.current(LsiAddTeamActivity.class);
        View screen = add.getWindow().getDecorView();
        List<LeagueView> leagues = find(screen, LeagueView.class);
        // Both leagues in the backend data are listed. Matching on the league text makes the click
        // independent of the order in which they appear.
        assertEquals(2, leagues.size());
        for (LeagueView league : leagues) {
            if (text(league, R.id.text_league).equals("Heartland Baseball League")) {
                league.performClick();
            }
        }
        host.settle(30000);
        // The league's principal team, the Rivermen of Riverside Park.
        PotentialTeamView team = find(screen, PotentialTeamView.class).get(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.searchbar).getVisibility());
        assertEquals("Riverside Park", text(team, R.id.tv_team_location));
        // Following is done by the row's own button, not by a click on the row.
        team.findViewById(R.id.bt_follow).performClick();
        host.settle(30000);

        // The league, now without a team to add, has left the overview; back goes home.
        assertEquals(View.GONE, screen.findViewById(R.id.searchbar).getVisibility());
        assertEquals(1, find(screen, LeagueView.class).size());
        add.onBackPressed();
        host.settle(30000);

        // Back returns to the same home instance, so the earlier `home` reference still holds.
        assertEquals(home, host.current());
        List<FollowedTeamView> followed = find(home.getWindow().getDecorView(), FollowedTeamView.class);
        assertEquals(1, followed.size());
        assertEquals("RIVERMEN", text(followed.get(0), R.id.team_name));
        assertEquals("Riverside Park", text(followed.get(0), R.id.event_site));
        // This checks the followed ids themselves, beyond what home displays: exactly one id.
        assertEquals(Arrays.asList("T-KCR"), followedTeamIds());
    }
}
