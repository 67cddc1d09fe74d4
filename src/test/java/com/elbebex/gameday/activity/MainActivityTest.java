package com.elbebex.gameday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.web.request.FollowTeamRequest;
import com.elbebex.datamodel.payments.web.request.GetStartupDataRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerRequest;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.view.FollowedTeamView;
import com.elbebex.gameday.view.PotentialTeamView;

import backend.Backend;
import backend.BackendServer;
import backend.TestBackend;
import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The launcher start creates the customer, loads the startup data through the service and
 * opens the fans' home with the teams the backend suggests, and a returning fan's followed teams
 * with their next events. The helpers are shared by the tests of the screens reached from home.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    public static int count(View view, Class<?> cls) {
        return find(view, cls).size();
    }

    /** The shown (not gone) views of a class under a view, in layout order. */
    public static <T> List<T> find(View view, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        if (view.getVisibility() == View.GONE) {
            return list;
        }
        if (cls.isInstance(view)) {
            list.add(cls.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(find(((ViewGroup) view).getChildAt(i), cls));
            }
        }
        return list;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A fan who has used the app before on this device and follows the given teams. The host,
     * made first, gives the device its ANDROID_ID.
     */
    public static void returningFan(Host host, String... teamIds) {
        Backend backend = BackendServer.backend();
        Customer customer = new Customer();
        customer.setThirdPartyId(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID));
        String sCustomerId = backend.putCustomer(new PutCustomerRequest(customer)).getCustomerId();
        for (String sTeamId : teamIds) {
            backend.followTeam(new FollowTeamRequest(sCustomerId, sTeamId));
        }
    }

    /**
     * Picks the options menu item with the given title, the menu opened as a user would: by the
     * action bar's options button where the bar has one, else by the device's menu key.
     */
    public static void chooseOption(Activity activity, int titleResId) {
        Menu menu;
        View options = activity.findViewById(R.id.actionbar_options);
        if (options != null) {
            options.performClick();
            menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        } else {
            activity.openOptionsMenu();
            menu = shadowOf(activity).getOptionsMenu();
        }
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(activity.getString(titleResId))) {
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
            }
        }
    }

    /** The ids of the teams the backend keeps as followed by this device's fan. */
    public static Collection followedTeamIds() {
        Backend backend = BackendServer.backend();
        Customer customer = backend.getCustomerByThirdPartyId(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID));
        return backend.getStartupData(new GetStartupDataRequest(customer.getId(), null)).getFollowedTeamIds();
    }

    @Test
    public void opensHomeWithSuggestedTeams() {
        Host host = new Host();
        host.start(MainActivity.class, null);

        LsiTeamsActivity home = host.current(LsiTeamsActivity.class);
        assertNotNull(home);
        assertEquals(2, count(home.getWindow().getDecorView(), PotentialTeamView.class));
    }

    @Test
    public void homeListsAFollowedTeamsNextEvent() {
        Host host = new Host();
        returningFan(host, "T-KCR");
        host.start(MainActivity.class, null);

        LsiTeamsActivity home = host.current(LsiTeamsActivity.class);
        List<FollowedTeamView> followed = find(home.getWindow().getDecorView(), FollowedTeamView.class);
        assertEquals(1, followed.size());
        assertEquals("RIVERMEN", text(followed.get(0), R.id.team_name));
        // The next game, EV-1 in an hour at the Rivermen's park.
        assertEquals("Riverside Park", text(followed.get(0), R.id.event_site));
    }

    /** The service shut down while no screen ran; home, opened again (as by a notification), lists the team. */
    @Test
    public void homeAfterTheServiceShutDownListsAFollowedTeam() {
        Host host = new Host();
        returningFan(host, "T-KCR");
        host.start(MainActivity.class, null);
        host.current().finish();
        host.settle(5000);
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), LanternService.class));
        host.settle(30000);

        LsiTeamsActivity home = host.start(LsiTeamsActivity.class, new Intent());
        List<FollowedTeamView> followed = find(home.getWindow().getDecorView(), FollowedTeamView.class);
        assertEquals(1, followed.size());
        assertEquals("RIVERMEN", text(followed.get(0), R.id.team_name));
    }
}
