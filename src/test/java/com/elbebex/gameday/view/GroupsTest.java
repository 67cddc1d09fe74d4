/*
 * Tests the group features end to end under Robolectric. Each test gets a TestBackend holding a
 * fan who follows T-KCR and a friend, both with verified phones, a fixed device position, and a
 * contacts provider that answers any query with the same two rows. Most tests create the group in
 * the backend first, then open it from the home screen's next game (openGame, openGroup) or from
 * the admin screen (openAdmin). They then check the views and the backend's copy read through
 * myGroup. The view-tree helpers (find, text, button, memberView) and the fragment lookup (dialog)
 * are shared. click and pause settle m_host after each action so assertions see finished work.
 */
package com.elbebex.gameday.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.customer.CustomerAlias.CustomerAliasType;
import com.elbebex.datamodel.payments.event.GroupMembersChangedEvent;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.web.request.FollowTeamRequest;
import com.elbebex.datamodel.payments.web.request.GetBlacklistedCustomersRequest;
import com.elbebex.datamodel.payments.web.request.GetConversationForTopicRequest;
import com.elbebex.datamodel.payments.web.request.GetCustomerAliasRequest;
import com.elbebex.datamodel.payments.web.request.GetCustomerHomeSiteRequest;
import com.elbebex.datamodel.payments.web.request.GetEventDataForGroupRequest;
import com.elbebex.datamodel.payments.web.request.GetStartupDataRequest;
import com.elbebex.datamodel.payments.web.request.LeaveGroupRequest;
import com.elbebex.datamodel.payments.web.request.ModifyGroupMeetingRequest;
import com.elbebex.datamodel.payments.web.request.ModifyGroupMembersRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerAliasRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerHomeSiteRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerRequest;
import com.elbebex.datamodel.payments.web.request.StartGroupRequest;
import com.elbebex.datamodel.payments.web.request.VerifyCustomerAliasRequest;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiGroupAdminActivity;
import com.elbebex.gameday.activity.LsiTeamsActivity;
import com.elbebex.gameday.activity.LsiTimelineActivity;
import com.elbebex.gameday.activity.MainActivity;
import com.elbebex.gameday.dialog.AddressDialog;
import com.elbebex.gameday.dialog.EditGroupDialog;
import com.elbebex.gameday.dialog.InviteDialog;
import com.elbebex.gameday.dialog.PromptDialog;
import com.elbebex.gameday.dialog.RsvpDialog;
import com.elbebex.gameday.dialog.StartChatDialog;
import com.elbebex.gameday.service.LanternGcmServiceTest;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.gameday.view.tab.TabButton;
import com.elbebex.gameday.view.tab.TabContainer;
import com.elbebex.util.grid.GridPoint;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import backend.Backend;
import backend.TestBackend;
import host.Host;
import host.TestDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Groups for a game, as a fan reaches them from the home screen, a notification or the
 * group admin screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /** The device's contacts, as the contacts provider answers a phone query. */
    public static class Contacts extends ContentProvider {
        /**
         * Registered under ContactsContract.AUTHORITY in setUp, so every contacts query the app
         * makes lands here.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort, and always returns the same two rows in
         * the same order. ContactView lists in the tests therefore hold these two contacts.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER });
            // The numbers are formatted. startedGroupShowsInvitedMembers shows the second one
            // stored as ten digits, so the app strips the formatting before it sends them.
            c.addRow(new Object[] { "Alex Friend", "(816) 555-0111" });
            c.addRow(new Object[] { "Jo Buddy", "(816) 555-0122" });
            return c;
        }
        /**
         * Writes and type lookups do nothing; the tests only read contacts.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Backend m_backend;
    /**
     * One Host for the whole test: click, pause and the open helpers all settle and start
     * activities through it.
     */
    private Host m_host;
    /**
     * The backend ids of the fan (this device's customer) and the friend, set in setUp and used as
     * group leaders, members and senders.
     */
    private String m_sMe;
    private String m_sAlex;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test; tearDown stops it, and
        // meetingChangeNotSavedIsDroppedOnCancel also stops it itself partway through.
        m_backend = TestBackend.start();
        m_host = new Host();
        // A fan who has used the app before (named, following the Rivermen, phone verified), and
        // a friend of his who uses it too.
        m_sMe = customer("5c0f1e2d3a4b6978", "Sam", "Fan", "8165550100");
        // The friend's verified phone is the first contact's number, so inviting that contact
        // resolves to this customer's id.
        m_sAlex = customer("alex-device", "Alex", "Friend", "8165550111");
        // The fan follows only T-KCR here, so openGame's get(0) is that team.
        m_backend.followTeam(new FollowTeamRequest(m_sMe, "T-KCR"));
        Application app = RuntimeEnvironment.getApplication();
        // The provider is set up before any activity starts, so the invite dialogs already see the
        // two contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The permissions are granted up front, so no screen has to stop for a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECEIVE_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Downtown Kansas City.
        TestDevice.setPosition(39.0997, -94.5786);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** A customer of the backend with a verified phone number. */
    private String customer(String sDevice, String sFirst, String sLast, String sPhone) {
        // Puts the customer, adds a phone alias, then verifies it with the code the backend
        // issued. Each customer made here starts with a verified number.
        Customer c = new Customer();
        c.setThirdPartyId(sDevice);
        c.setFirstName(sFirst);
        c.setLastName(sLast);
        String sId = m_backend.putCustomer(new PutCustomerRequest(c)).getCustomerId();
        CustomerAlias phone = new CustomerAlias();
        phone.setCustomerId(sId);
        phone.setAliasType(CustomerAliasType.PHONE_NUMBER);
        phone.setAlias(sPhone);
        m_backend.putCustomerAlias(new PutCustomerAliasRequest(phone));
        // The code is read from the backend itself, the same way tests fill in the confirmation
        // field.
        m_backend.verifyCustomerAlias(new VerifyCustomerAliasRequest(sId, m_backend.verificationCode(sId), CustomerAliasType.PHONE_NUMBER));
        return sId;
    }

    /** A group for the Rivermen's next game that a fan started (with his phone), inviting one phone number. */
    private Group group(String sLeader, String sLeaderPhone, String sPhone) {
        // The leader is identified only by phone and the single invitee only by phone. The backend
        // resolves them against sLeader and its known numbers when it stores the group.
        Group g = new Group();
        GroupMember leader = new GroupMember();
        leader.setPhoneNumber(sLeaderPhone);
        g.setLeader(leader);
        g.setEventId("EV-1");
        g.setPrimaryTeamId("T-KCR");
        List<GroupMember> members = new ArrayList<GroupMember>();
        GroupMember m = new GroupMember();
        m.setPhoneNumber(sPhone);
        members.add(m);
        g.setMembers(members);
        return m_backend.startGroup(new StartGroupRequest(g, sLeader));
    }

    private Group myGroup() {
        // The first group in the fan's startup data. Tests that call this have one group, and it
        // throws NoSuchElementException when there is none.
        return (Group) m_backend.getStartupData(new GetStartupDataRequest(m_sMe, null)).getGroups().iterator().next();
    }

    /**
     * Preorder and depth-first, including view itself. A new list is built at each level, so the
     * results are in on-screen tree order.
     */
    static <T extends View> List<T> find(View view, Class<T> cls) {
        List<T> found = new ArrayList<T>();
        if (cls.isInstance(view)) {
            found.add(cls.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), cls));
            }
        }
        return found;
    }

    static String text(View view, int id) {
        // The view must be a TextView (EditText included); any other type fails the cast.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static <T extends DialogFragment> T dialog(Activity activity, Class<T> cls) {
        // Returns the first fragment of that class or null. Tests assert null to show that a
        // dialog was dismissed.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    private void click(View view) {
        // Every click settles the host, so the next line sees the result of any backend call it
        // started.
        view.performClick();
        m_host.settle(10000);
    }

    /** Waits for a timer of the app (the pause after typing), then runs the app until idle. */
    private void pause(long lMs) throws InterruptedException {
        // Real time passes, so a delay scheduled by the app after typing fires before settle
        // drains the work.
        Thread.sleep(lMs);
        m_host.settle(10000);
    }

    /** From the home screen, the Rivermen's next game: its row, or its invite button. */
    private LsiTimelineActivity openGame(int iViewId) {
        // MainActivity starts first, and the screen then in front is expected to be
        // LsiTeamsActivity, the home screen.
        m_host.start(MainActivity.class, null);
        LsiTeamsActivity home = m_host.current(LsiTeamsActivity.class);
        // The first FollowedTeamView is the team the fan follows. iViewId picks its game row
        // (event_view2) or its invite button.
        FollowedTeamView team = find(home.getWindow().getDecorView(), FollowedTeamView.class).get(0);
        click(team.findViewById(iViewId));
        // Either click leaves the game's timeline in front.
        return m_host.current(LsiTimelineActivity.class);
    }

    /** The game's timeline, then the tab of its group. */
    private GroupView openGroup() {
        return openGroup(openGame(R.id.event_view2));
    }

    private GroupView openGroup(LsiTimelineActivity timeline) {
        // Index 1 of the tab buttons is the group's tab; a tap is made from a down and an up
        // event.
        TabButton tab = find(timeline.findViewById(R.id.tabs), TabButton.class).get(1);
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        m_host.settle(10000);
        // The GroupView of the tab now shown in the tab container.
        return find(timeline.findViewById(R.id.tabcontainer), GroupView.class).get(0);
    }

    /** Invite two contacts to the next game; the new group appears as a tab. */
    @Test
    public void startedGroupShowsInvitedMembers() {
        // The invite button opens the timeline with StartChatDialog; the fan's verified phone
        // takes it straight to the contacts.
        LsiTimelineActivity timeline = openGame(R.id.invite_button);
        StartChatDialog dialog = dialog(timeline, StartChatDialog.class);
        // Both contacts are selected, so the group gets two invitees.
        for (ContactView contact : find(dialog.getView(), ContactView.class)) {
            contact.findViewById(R.id.select).performClick();
        }
        click(dialog.getView().findViewById(R.id.next));

        GroupView group = find(timeline.findViewById(R.id.tabcontainer), GroupView.class).get(0);
        // The leader's name is shown in capitals, and the count excludes the leader: two invitees
        // give "2 others on the way".
        assertEquals("SAM FAN", text(group, R.id.leaderNameTextView));
        assertEquals("2 others on the way", text(group, R.id.txtDate));
        List<GroupMember> members = myGroup().getMembers();
        // The first contact matched the friend's customer by phone, so the member carries his id
        // and name. The second contact stays a bare phone number.
        assertEquals("Alex Friend", members.get(0).getFullName());
        assertEquals(m_sAlex, members.get(0).getCustomerId());
        assertEquals("8165550122", members.get(1).getPhoneNumber());
    }

    /** Meet at a bar found by its name; the group shows its address and the pin. */
    @Test
    public void chosenBarIsShownOnTheGroup() throws Exception {
        group(m_sMe, "8165550100", "8165550111");
        GroupView group = openGroup();
        click(group.findViewById(R.id.barButton));
        InviteDialog dialog = dialog(m_host.current(), InviteDialog.class);
        ((EditText) dialog.getView().findViewById(R.id.edtSearch)).setText("tap house");
        pause(600);
        PotentialSiteView bar = find(dialog.getView(), PotentialSiteView.class).get(0);
        // The first result is the bar the search finds by name.
        assertEquals("Rivermen Tap House", text(bar, R.id.txtTitle));
        click(bar.findViewById(R.id.btnPick));
        // Picking the bar and then next saves it as the group's meeting place.
        click(dialog.getView().findViewById(R.id.nextButton));

        assertEquals("101 W 18th St", text(group, R.id.txtAddress));
        assertTrue(group.m_meetAtPin != null);
        // The map camera is centred on the bar, latitude 39.091 within 0.0001.
        assertEquals(39.091, group.m_googleMap.getCameraPosition().target.latitude, 0.0001);
        assertEquals(VenueType.BAR, myGroup().getVenueType());
        // The backend keeps the bar as a BAR venue with its site id.
        assertEquals("CS-PS-TAP", myGroup().getVenueSiteId());
    }

    /** A message typed in the group's chat is sent and shown. */
    @Test
    public void sentChatMessageAppearsInConversation() {
        String sGroupId = group(m_sMe, "8165550100", "8165550111").getId();
        GroupView group = openGroup();
        ((EditText) group.findViewById(R.id.conversation_new_message_edit_text)).setText("Meet at gate 3?");
        click(group.findViewById(R.id.conversation_new_message_send_button));

        // The sent message is the chat's first item, with exactly one MessageView for it.
        assertEquals("Meet at gate 3?", ((ConversationMessage) group.m_conversationView.getItems().get(0)).getMessage());
        assertEquals(1, find(group.m_conversationView, MessageView.class).size());
        // The input is cleared after sending.
        assertEquals("", text(group, R.id.conversation_new_message_edit_text));
        // The backend's conversation for the group holds the message, so it was sent and not only
        // shown.
        assertEquals("Meet at gate 3?", ((ConversationMessage) m_backend.getConversationForTopic(new GetConversationForTopicRequest(ConversationTopic.GROUP_ID, sGroupId))
                .getMessages().values().iterator().next()).getMessage());
    }

    /** From the invitation's notification, decline with a reason. */
    @Test
    public void rsvpNotGoingWithReasonIsStored() {
        Group invite = group(m_sAlex, "8165550111", "8165550100");
        // The invite gets a meeting at the event site, so the RSVP dialog has a place and a time
        // to show.
        m_backend.modifyGroupMeeting(new ModifyGroupMeetingRequest(invite.getId(), m_sAlex, VenueType.EVENT, "SITE-RIV", null, new Date()));
        m_host.start(MainActivity.class, null);
        // Starting the home screen with the "RSVP" extra opens the RsvpDialog for that group, the
        // same path as tapping an invite notification.
        LsiTeamsActivity home = m_host.start(LsiTeamsActivity.class, new Intent().putExtra("RSVP", invite.getId()));
        RsvpDialog dialog = dialog(home, RsvpDialog.class);
        // The dialog names the inviting leader.
        assertEquals("Alex Friend", text(dialog.getView(), R.id.rsvpSelected));
        // Choosing No shows the reason field; closing it submits the answer with the typed reason.
        click(dialog.getView().findViewById(R.id.rsvpGroupNo));
        ((EditText) dialog.getView().findViewById(R.id.rsvpReasonMessage)).setText("Working late");
        click(dialog.getView().findViewById(R.id.rsvpReasonClose));

        // The dialog is gone once the answer is sent.
        assertNull(dialog(home, RsvpDialog.class));
        assertEquals("Working late", m_backend.notGoingReason(invite.getId(), m_sMe));
        GroupMember me = myGroup().getMember(m_sMe);
        // The member is stored as not going, with the time of the answer set.
        assertFalse(me.isGoing());
        assertTrue(me.getRsvpTime() != null);
    }

    /** The group's admin mutes a member in the chat; he stays marked when the screen reopens. */
    @Test
    public void blacklistedMemberIsMarked() {
        String sGroupId = group(m_sMe, "8165550100", "8165550111").getId();
        // The fan leads the group, so the admin screen shows a mute control for the friend.
        LsiGroupAdminActivity admin = openAdmin(sGroupId);
        GroupMemberAdminView alex = memberView(admin, "Alex Friend");
        assertFalse(alex.m_member.isBlacklisted());
        click(alex.findViewById(R.id.muteButton));
        // The screen is finished and started again with the same intent, so the mark must come
        // back from stored data and not from the old views.
        admin.finish();
        m_host.settle(10000);

        admin = m_host.start(LsiGroupAdminActivity.class, admin.getIntent());
        assertTrue(memberView(admin, "Alex Friend").m_member.isBlacklisted());
        // Only the muted member is marked, not the leader.
        assertFalse(memberView(admin, "Sam Fan").m_member.isBlacklisted());
        String sConversationId = m_backend.getConversationForTopic(new GetConversationForTopicRequest(ConversationTopic.GROUP_ID, sGroupId)).getConversation().getId();
        // The mute is a blacklist entry on the group's conversation in the backend.
        assertTrue(m_backend.getBlacklistedCustomersForConversation(new GetBlacklistedCustomersRequest(sConversationId)).getCustomerIds().contains(m_sAlex));
    }

    // Starting a group -----------------------------------------------------------------------

    /** Without a verified phone the fan gives his number and its code first, then invites. */
    @Test
    public void unverifiedFanConfirmsPhoneBeforeInviting() {
        // A new, unverified phone alias is put for the fan, so the start-chat dialog opens on the
        // phone page instead of the contacts.
        CustomerAlias phone = new CustomerAlias();
        phone.setCustomerId(m_sMe);
        phone.setAliasType(CustomerAliasType.PHONE_NUMBER);
        phone.setAlias("8165550199");
        m_backend.putCustomerAlias(new PutCustomerAliasRequest(phone));
        LsiTimelineActivity timeline = openGame(R.id.invite_button);
        StartChatDialog dialog = dialog(timeline, StartChatDialog.class);
        ProfileView profile = find(dialog.getView(), ProfileView.class).get(0);
        // The number on file is shown formatted.
        assertEquals("(816) 555-0199", text(profile, R.id.etMobile));
        click(profile.findViewById(R.id.layoutButton));
        ModifyProfileConfirmationView confirm = find(dialog.getView(), ModifyProfileConfirmationView.class).get(0);
        ((EditText) confirm.findViewById(R.id.lsi_confirmation_number)).setText(m_backend.verificationCode(m_sMe));
        click(confirm.findViewById(R.id.lsi_next));

        // The alias is verified only after the code is entered.
        assertTrue(m_backend.getCustomerAlias(new GetCustomerAliasRequest(m_sMe, CustomerAliasType.PHONE_NUMBER)).isVerified());
        PageView pages = (PageView) dialog.getView().findViewById(R.id.page_view);
        // The dialog then moves on to page 2, the contacts page.
        assertEquals(2, pages.getCurrentPage());
        assertTrue(pages.getChildAt(2) instanceof ContactsView);
    }

    /** A mistyped number is refused even while an unconfirmed one is on file. */
    @Test
    public void invalidPhoneIsRefusedBeforeInviting() {
        CustomerAlias phone = new CustomerAlias();
        phone.setCustomerId(m_sMe);
        phone.setAliasType(CustomerAliasType.PHONE_NUMBER);
        phone.setAlias("8165550199");
        m_backend.putCustomerAlias(new PutCustomerAliasRequest(phone));
        View dialog = dialog(openGame(R.id.invite_button), StartChatDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.etMobile)).setText("(816) 555-01");
        click(dialog.findViewById(R.id.layoutButton));

        // The dialog stays on its first page.
        assertEquals(0, ((PageView) dialog.findViewById(R.id.page_view)).getCurrentPage());
        // The unconfirmed number on file is left unchanged by the refused entry.
        assertEquals("8165550199", m_backend.getCustomerAlias(new GetCustomerAliasRequest(m_sMe, CustomerAliasType.PHONE_NUMBER)).getAlias());
    }

    /** Going on from the contacts with nobody chosen starts no group. */
    @Test
    public void noContactChosenStartsNoGroup() {
        LsiTimelineActivity timeline = openGame(R.id.invite_button);
        // Next with no contact selected.
        click(dialog(timeline, StartChatDialog.class).getView().findViewById(R.id.next));

        // The dialog closes without starting a group, and the fan's startup data lists none.
        assertNull(dialog(timeline, StartChatDialog.class));
        assertTrue(m_backend.getStartupData(new GetStartupDataRequest(m_sMe, null)).getGroups().isEmpty());
    }

    // The meeting place ----------------------------------------------------------------------

    /** Meeting at home when the app knows no home: the address is asked, stored and used. */
    @Test
    public void homeAddressIsAskedWhenUnknown() {
        group(m_sMe, "8165550100", "8165550111");
        GroupView group = openGroup();
        // The fan has no home site yet, so the invite dialog asks for an address first.
        click(group.findViewById(R.id.homeButton));
        InviteDialog dialog = dialog(m_host.current(), InviteDialog.class);
        HomeAddressView home = find(dialog.getView(), HomeAddressView.class).get(0);
        ((EditText) home.findViewById(R.id.lsi_address)).setText("6400 Raytown Rd");
        ((EditText) home.findViewById(R.id.lsi_zip_code)).setText("64133");
        // Settles after typing, before the next button is used.
        m_host.settle(10000);
        click(home.findViewById(R.id.lsi_next));
        // The home takes its title from the fan's first name.
        assertEquals("Sam's Home", text(dialog.getView(), R.id.meetingLocationTitle));
        click(dialog.getView().findViewById(R.id.nextButton));

        assertEquals("6400 Raytown Rd", text(group, R.id.txtAddress));
        String sHome = m_backend.getCustomerHomeSite(new GetCustomerHomeSiteRequest(m_sMe)).getId();
        // The address is stored as the fan's home site, and the group meets there as a HOME venue.
        assertEquals(VenueType.HOME, myGroup().getVenueType());
        assertEquals(sHome, myGroup().getVenueSiteId());
    }

    /** With a known home the meeting page comes first; its address can be changed to any place. */
    @Test
    public void customPlaceReplacesTheHome() throws Exception {
        SiteOfSale home = new SiteOfSale();
        home.setName("Sam's Home");
        home.setAddress("6400 Raytown Rd");
        home.setZipCode("64133");
        home.setLocation(new GridPoint(39.0122, -94.4877));
        // With a home on file the invite dialog skips the address form and opens on the meeting
        // page.
        m_backend.putCustomerHomeSite(new PutCustomerHomeSiteRequest(m_sMe, home));
        group(m_sMe, "8165550100", "8165550111");
        GroupView group = openGroup();
        click(group.findViewById(R.id.homeButton));
        InviteDialog dialog = dialog(m_host.current(), InviteDialog.class);
        assertTrue(find(dialog.getView(), HomeAddressView.class).isEmpty());
        click(dialog.getView().findViewById(R.id.editBtn));
        AddressDialog address = dialog(m_host.current(), AddressDialog.class);
        // The address dialog starts with the stored home address.
        assertEquals("6400 Raytown Rd", text(address.getView(), R.id.address));
        ((EditText) address.getView().findViewById(R.id.address)).setText("101 W 18th St");
        ((EditText) address.getView().findViewById(R.id.zip)).setText("64108");
        // A longer wait, so the app's delayed lookup of the typed address finishes before saving.
        pause(1200);
        click(address.getView().findViewById(R.id.buttonsave));
        click(dialog.getView().findViewById(R.id.nextButton));

        assertEquals("101 W 18th St", text(group, R.id.txtAddress));
        SiteOfSale place = m_backend.getSiteOfSaleById(myGroup().getVenueSiteId());
        // The place got a city although only its address and ZIP were typed.
        assertEquals("Kansas City", place.getCity());
        // The venue type stays HOME while the address changes.
        assertEquals(VenueType.HOME, myGroup().getVenueType());
    }

    // The group's tab and chat ---------------------------------------------------------------

    /** The leader leaves a group that goes on without him; the game's timeline carries on. */
    @Test
    public void leaderLeavingKeepsTheTimeline() {
        customer("jo-device", "Jo", "Buddy", "8165550122");
        // The friend leads and the fan is invited; a third member is added so the group still has
        // members after the leader leaves.
        Group g = group(m_sAlex, "8165550111", "8165550100");
        GroupMember jo = new GroupMember();
        jo.setPhoneNumber("8165550122");
        m_backend.modifyGroupMembers(new ModifyGroupMembersRequest(g.getId(), m_sAlex, Collections.singletonList(jo), null));
        LsiTimelineActivity timeline = openGame(R.id.event_view2);
        // The leader leaves in the backend, and the push lists only the group's new leader as
        // changed.
        m_backend.leaveGroup(new LeaveGroupRequest(m_sAlex, g.getId()));
        LanternGcmServiceTest.push(m_host, new GroupMembersChangedEvent(g.getId(), "EV-1", Collections.singletonList(myGroup().getLeader())));

        // The same timeline activity is still in front after the push.
        assertEquals(timeline, m_host.current());
    }

    /** An invitee answers on the group's tab; the tab then offers to change the answer. */
    @Test
    public void inviteeAnswersNotGoingOnTheTab() {
        Group invite = group(m_sAlex, "8165550111", "8165550100");
        // A meeting is set so the tab shows the invitee's answer buttons.
        m_backend.modifyGroupMeeting(new ModifyGroupMeetingRequest(invite.getId(), m_sAlex, VenueType.EVENT, "SITE-RIV", null, new Date()));
        GroupView group = openGroup();
        click(group.findViewById(R.id.imGoingNoButton));

        GroupMember me = myGroup().getMember(m_sMe);
        assertFalse(me.isGoing());
        // The answer is stored as not going, with the time of the answer set.
        assertTrue(me.getRsvpTime() != null);
        // After answering, the tab shows the button for changing the answer.
        assertEquals(View.VISIBLE, group.findViewById(R.id.rsvpButton).getVisibility());
    }

    /** A notification of the group's chat opens the game's timeline, where the group has its tab. */
    @Test
    public void groupNotificationOpensTheGroupTab() {
        String sGroupId = group(m_sAlex, "8165550111", "8165550100").getId();
        m_host.start(MainActivity.class, null);
        // Starting the home screen with the "GROUP" extra opens the group's game timeline.
        m_host.start(LsiTeamsActivity.class, new Intent().putExtra("GROUP", sGroupId));
        GroupView group = openGroup(m_host.current(LsiTimelineActivity.class));

        // The tab shows the notified group, led by the friend, with his name in capitals.
        assertEquals(sGroupId, group.m_group.getId());
        assertEquals("ALEX FRIEND", text(group, R.id.leaderNameTextView));
    }

    @Test
    public void mutingTheGroupIsStored() {
        group(m_sMe, "8165550100", "8165550111");
        GroupView group = openGroup();
        // Turns the fan's notifications for this group off.
        click(group.findViewById(R.id.notificationsButton));

        // Both the backend's member and the member in the view's event data show notifications
        // off.
        assertFalse(myGroup().getMember(m_sMe).isNotifications());
        assertFalse(group.m_event.getMyMember(group.m_group).isNotifications());
    }

    /** Leave, from the options menu of the group's tab: the tab goes. */
    @Test
    public void leavingRemovesTheGroupTab() {
        String sGroupId = group(m_sAlex, "8165550111", "8165550100").getId();
        openGroup();
        Activity timeline = m_host.current();
        // Options-menu item 3, the leave action, brings up a PromptDialog that OK confirms.
        timeline.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 3, 0);
        m_host.settle(10000);
        click(button(dialog(timeline, PromptDialog.class), "OK"));

        // Only the timeline and experiences tabs are left.
        assertEquals(2, find(timeline.findViewById(R.id.tabs), TabButton.class).size()); // the timeline and the experiences
        // The backend records when the fan left.
        assertTrue(m_backend.getEventDataForGroup(new GetEventDataForGroupRequest(sGroupId, m_sMe)).getGroup().getMember(m_sMe).getLeftGroupTime() != null);
    }

    @Test
    public void editedMembersAreInvited() {
        group(m_sMe, "8165550100", "8165550111");
        GroupView group = openGroup();
        // The settings button opens EditGroupDialog with the contacts.
        click(group.findViewById(R.id.groupSettingsButton));
        EditGroupDialog edit = dialog(m_host.current(), EditGroupDialog.class);
        // Only contacts not yet invited are selected, which here is the second contact.
        for (ContactView contact : find(edit.getView(), ContactView.class)) {
            if (!contact.m_contact.isInvited()) {
                contact.findViewById(R.id.select).performClick();
            }
        }
        click(edit.getView().findViewById(R.id.buInvite));

        assertNull(dialog(m_host.current(), EditGroupDialog.class));
        // The new invitee follows the existing one in the member list.
        assertEquals("Jo Buddy", ((GroupMember) myGroup().getMembers().get(1)).getFullName());
        // The friend, now linked to his customer, and the new invitee make the count two.
        assertEquals("2 others on the way", text(group, R.id.txtDate));
    }

    @Test
    public void meetingTimeIsMoved() {
        Group g = group(m_sMe, "8165550100", "8165550111");
        // A meeting is set first, so there is a time to edit.
        m_backend.modifyGroupMeeting(new ModifyGroupMeetingRequest(g.getId(), m_sMe, VenueType.EVENT, "SITE-RIV", null, new Date()));
        GroupView group = openGroup();
        // The pin button puts the tab into editing; apply saves the meeting time chosen in the
        // spinner.
        click(group.findViewById(R.id.placePinButton));
        group.m_meetingTime.setSelection(0);
        click(group.findViewById(R.id.applyEditButton));

        // The backend's meeting time equals the spinner's first choice.
        assertEquals(group.m_meetingTime.getSelection(), myGroup().getMeetingTime());
        // The editing animation is back to 0 after apply.
        assertEquals(0.0f, group.anim("editing"), 0);
    }

    /** The leader moves the meeting on the experiences tab, the server does not take it, and he cancels: the old meeting stays. */
    @Test
    public void meetingChangeNotSavedIsDroppedOnCancel() {
        Group g = group(m_sMe, "8165550100", "8165550111");
        Date meeting = new Date();
        m_backend.modifyGroupMeeting(new ModifyGroupMeetingRequest(g.getId(), m_sMe, VenueType.EVENT, "SITE-RIV", null, meeting));
        LsiTimelineActivity timeline = openGame(R.id.event_view2);
        // Index 2 of the tab buttons is the experiences tab.
        TabButton experiences = find(timeline.findViewById(R.id.tabs), TabButton.class).get(2);
        experiences.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        experiences.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        m_host.settle(10000);
        // Scrolled down to the group's tile.
        View tiles = ((TabContainer) timeline.findViewById(R.id.tabcontainer)).getVisibleTab();
        // Scrolls down half a tab height at a time, at most 10 times, until the group's tile is
        // laid out.
        for (int i = 0; i < 10 && find(tiles, GroupTileView.class).isEmpty(); i++) {
            tiles.scrollBy(0, tiles.getHeight() / 2);
            m_host.settle(10000);
        }
        GroupTileView tile = find(tiles, GroupTileView.class).get(0);
        click(tile.findViewById(R.id.btnHamburger));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 2 of the tile's menu opens the meeting editor on the tile.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        m_host.settle(10000);
        // The meeting place before editing, to compare after the cancel.
        LatLng place = tile.m_googleMap.getCameraPosition().target;
        tile.m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.091, -94.58), 16));
        tile.m_meetingTime.setSelection(0);
        // The backend is stopped, so the save that follows cannot be stored.
        TestBackend.stop();
        click(tile.findViewById(R.id.btnSave));
        click(tile.findViewById(R.id.btnCancel));

        // After cancel, the tile's group keeps the old time, and both the map and the meeting
        // location return to the old place.
        assertEquals(meeting, tile.m_group.getMeetingTime());
        assertEquals(place.latitude, tile.m_googleMap.getCameraPosition().target.latitude, 0.0001);
        assertEquals(place.latitude, tile.m_group.getMeetingLocation().getLatitudeDouble(), 0.0001);
    }

    // Answering an invitation ----------------------------------------------------------------

    /** A fan the app knows no name for gives it before going. */
    @Test
    public void goingAsksForTheNameFirst() {
        Customer nameless = new Customer();
        // Overwrites the fan's customer with empty first and last names, so the app knows no name
        // for him.
        nameless.setId(m_sMe);
        nameless.setFirstName("");
        nameless.setLastName("");
        m_backend.putCustomer(new PutCustomerRequest(nameless));
        Group invite = group(m_sAlex, "8165550111", "8165550100");
        m_backend.modifyGroupMeeting(new ModifyGroupMeetingRequest(invite.getId(), m_sAlex, VenueType.EVENT, "SITE-RIV", null, new Date()));
        m_host.start(MainActivity.class, null);
        LsiTeamsActivity home = m_host.start(LsiTeamsActivity.class, new Intent().putExtra("RSVP", invite.getId()));
        View dialog = dialog(home, RsvpDialog.class).getView();
        // Yes shows the name fields before the answer can be sent.
        click(dialog.findViewById(R.id.rsvpGroupYes));
        ((EditText) dialog.findViewById(R.id.etFirstName)).setText("Samuel");
        ((EditText) dialog.findViewById(R.id.etLastName)).setText("Fanning");
        // The going button sends the name along with the answer.
        click(dialog.findViewById(R.id.btnGoing));

        assertNull(dialog(home, RsvpDialog.class));
        // The name is stored on the fan's customer, found by the device's third-party id.
        assertEquals("Samuel Fanning", m_backend.getCustomerByThirdPartyId("5c0f1e2d3a4b6978").getFullName());
        assertTrue(myGroup().getMember(m_sMe).isGoing());
    }

    /** An invitation to a group with no meeting place yet opens, with no venue icon. */
    @Test
    public void invitationWithNoMeetingPlaceOpens() {
        // No meeting is set for this invite.
        Group invite = group(m_sAlex, "8165550111", "8165550100");
        m_host.start(MainActivity.class, null);
        LsiTeamsActivity home = m_host.start(LsiTeamsActivity.class, new Intent().putExtra("RSVP", invite.getId()));
        View dialog = dialog(home, RsvpDialog.class).getView();

        assertEquals("Alex Friend", text(dialog, R.id.rsvpSelected));
        // With no venue type, the type icon has no drawable.
        assertNull(((ImageView) dialog.findViewById(R.id.rsvpDetailsType)).getDrawable());
    }

    // The group's admin ----------------------------------------------------------------------

    private LsiGroupAdminActivity openAdmin(String sGroupId) {
        // MainActivity starts first, so LanternService is running and holds the group's event
        // data.
        m_host.start(MainActivity.class, null);
        // The admin screen gets the group's EventData as an extra object, not its id;
        // adminOpenedByGroupIdListsItsMembers covers the id path.
        Intent intent = AndroidUtils.putExtraObject(new Intent(), m_host.service(LanternService.class).getEventDataForGroup(sGroupId));
        return m_host.start(LsiGroupAdminActivity.class, intent);
    }

    /** A member added by phone number joins as the customer of that number; the filter finds him. */
    @Test
    public void memberAddedByPhoneIsFoundByFilter() {
        String sJo = customer("jo-device", "Jo", "Buddy", "8165550122");
        LsiGroupAdminActivity admin = openAdmin(group(m_sMe, "8165550100", "8165550111").getId());
        ((EditText) admin.findViewById(R.id.txAddPhone)).setText("(816) 555-0122");
        click(admin.findViewById(R.id.btnAddPhone));
        ((EditText) admin.findViewById(R.id.txFilter)).setText("bud");
        m_host.settle(10000);

        // The added number is linked to the customer who owns it.
        assertEquals(sJo, myGroup().getMemberByPhone("8165550122").getCustomerId());
        // The matching member is moved to the top of the list, and the others sit below it.
        assertEquals(0, memberView(admin, "Jo Buddy").getTop());
        assertTrue(memberView(admin, "Alex Friend").getTop() > 0);
    }

    /** A fan whose phone the app learnt and verified for one game's group starts one for another game; its admin lists him. */
    @Test
    public void secondGroupAfterVerifyingListsItsLeader() {
        // The device id now matches the third-party id of the customer created below.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "new-device");
        Customer c = new Customer();
        c.setThirdPartyId("new-device");
        c.setFirstName("Newt");
        c.setLastName("Fan");
        String sNew = m_backend.putCustomer(new PutCustomerRequest(c)).getCustomerId();
        m_backend.followTeam(new FollowTeamRequest(sNew, "T-KCR"));
        // The second followed team gives a second FollowedTeamView for the second group.
        m_backend.followTeam(new FollowTeamRequest(sNew, "T-STL"));
        LsiTimelineActivity first = openGame(R.id.invite_button);
        View dialog = dialog(first, StartChatDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.etMobile)).setText("(816) 555-0199");
        click(dialog.findViewById(R.id.layoutButton));
        ((EditText) dialog.findViewById(R.id.lsi_confirmation_number)).setText(m_backend.verificationCode(sNew));
        click(dialog.findViewById(R.id.lsi_next));
        // The first contact is invited and next starts the first group.
        find(dialog, ContactView.class).get(0).findViewById(R.id.select).performClick();
        click(dialog.findViewById(R.id.next));
        first.finish();
        m_host.settle(10000);
        // Index 1 is the second team's row; this time the dialog goes straight to the contacts.
        click(find(m_host.current().getWindow().getDecorView(), FollowedTeamView.class).get(1).findViewById(R.id.invite_button));
        dialog = dialog(m_host.current(), StartChatDialog.class).getView();
        find(dialog, ContactView.class).get(0).findViewById(R.id.select).performClick();
        click(dialog.findViewById(R.id.next));

        Group second = null;
        for (Object group : m_backend.getStartupData(new GetStartupDataRequest(sNew, null)).getGroups()) {
            // The last group found for EV-4 is kept; it is null if there is none, and the
            // assertion below then throws.
            second = "EV-4".equals(((Group) group).getEventId()) ? (Group) group : second;
        }
        // The second group's leader carries the phone verified during the first invite.
        assertEquals("8165550199", second.getLeader().getPhoneNumber());
        // The admin list names the new customer, so the leader is listed as a member.
        assertTrue(memberView(openAdmin(second.getId()), "Newt Fan") != null);
    }

    /** A member another fan of the group adds shows on the admin's list once the change is pushed. */
    @Test
    public void memberAddedElsewhereIsListed() {
        customer("jo-device", "Jo", "Buddy", "8165550122");
        Group g = group(m_sMe, "8165550100", "8165550111");
        LsiGroupAdminActivity admin = openAdmin(g.getId());
        GroupMember jo = new GroupMember();
        jo.setPhoneNumber("8165550122");
        // Not the fan but the friend, a member, adds the new member in the backend.
        g = m_backend.modifyGroupMembers(new ModifyGroupMembersRequest(g.getId(), m_sAlex, Collections.singletonList(jo), null));
        // The push carries the full member list returned by that change.
        LanternGcmServiceTest.push(m_host, new GroupMembersChangedEvent(g.getId(), "EV-1", g.getMembers()));

        // The admin screen, already open, lists the new member without being reopened.
        assertTrue(memberView(admin, "Jo Buddy") != null);
    }

    @Test
    public void evictedMemberLeavesTheGroup() {
        LsiGroupAdminActivity admin = openAdmin(group(m_sMe, "8165550100", "8165550111").getId());
        // The remove button asks for confirmation in a PromptDialog.
        click(memberView(admin, "Alex Friend").findViewById(R.id.removeButton));
        click(button(dialog(admin, PromptDialog.class), "Yes"));

        assertNull(memberView(admin, "Alex Friend"));
        // The backend keeps the evicted member in the group but no longer as a member.
        assertFalse(myGroup().getMember(m_sAlex).isMember());
    }

    /** The admin screen opened with only the id of a group the fan leads lists that group's members. */
    @Test
    public void adminOpenedByGroupIdListsItsMembers() {
        String sGroupId = group(m_sMe, "8165550100", "8165550111").getId();
        m_host.start(MainActivity.class, null);
        // Only the group id is given in the "GROUP" extra, with no EventData object.
        LsiGroupAdminActivity admin = m_host.start(LsiGroupAdminActivity.class, new Intent().putExtra("GROUP", sGroupId));

        assertTrue(memberView(admin, "Alex Friend") != null);
    }

    private static Button button(DialogFragment dialog, String sText) {
        // The first Button whose text equals sText exactly, or null when none does.
        for (Button button : find(dialog.getView(), Button.class)) {
            if (sText.equals(button.getText().toString())) {
                return button;
            }
        }
        return null;
    }

    private static GroupMemberAdminView memberView(Activity admin, String sName) {
        for (GroupMemberAdminView view : find(admin.findViewById(R.id.svMemberAdmins), GroupMemberAdminView.class)) {
            // Only visible views count, so a member whose view is hidden is reported as null, just
            // like a missing one.
            if (view.getVisibility() == View.VISIBLE && sName.equals(text(view, R.id.name))) {
                return view;
            }
        }
        return null;
    }
}
