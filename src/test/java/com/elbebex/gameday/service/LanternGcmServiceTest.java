/*
 * Delivers serialized events to LanternGcmService the way a push message arrives, then checks
 * their effects. Those effects are a notification only when no screen of the app is open, a chat
 * message reaching the ConversationView on the timeline's group tab, and a member change applied
 * to the group cached in LanternService. Each test seeds customers, groups and conversations
 * straight into its own TestBackend before driving the app through Host. push is public and
 * static, so BackgroundJobsTest and GroupsTest deliver their pushes through it as well.
 */
package com.elbebex.gameday.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.event.GroupMembersChangedEvent;
import com.elbebex.datamodel.payments.event.notification.ConversationMessageNotificationEvent;
import com.elbebex.datamodel.payments.event.notification.GroupInviteNotificationEvent;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.web.request.FollowTeamRequest;
import com.elbebex.datamodel.payments.web.request.GetConversationForTopicRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerRequest;
import com.elbebex.datamodel.payments.web.request.StartGroupRequest;
import com.elbebex.gameday.activity.LsiTeamsActivity;
import com.elbebex.gameday.activity.LsiTimelineActivity;
import com.elbebex.gameday.activity.MainActivity;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.view.ConversationView;
import com.elbebex.gameday.view.EventView2;
import com.elbebex.gameday.view.FollowedTeamView;
import com.elbebex.gameday.view.tab.TabButton;
import com.elbebex.serialization.SerializationEngine;

import backend.Backend;
import backend.TestBackend;
import host.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages, delivered through the GCM stand-in, are broadcast to the app's screens and
 * its service, and notified while none of its screens is in view.
 */
@RunWith(RobolectricTestRunner.class)
public class LanternGcmServiceTest {

    /**
     * Replaced by setUp for each test; the customer and group helpers seed data through it.
     */
    private Backend m_backend;

    @Before
    public void setUp() throws Exception {
        m_backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** Delivers a push message the way GCM does: LanternGcmService started with its payload. */
    public static void push(Host host, ILanternEvent event) {
        // Targets LanternGcmService in the Robolectric application.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanternGcmService.class);
        intent.putExtra("from", "gcm-sender");
        // The event goes in the payload extra serialized as BASE64_ZIP_BSON; "from" names the
        // sender.
        intent.putExtra("payload", SerializationEngine.serializeToString(event, SerializationEngine.SerializationType.BASE64_ZIP_BSON));
        // Built, created and started with start id 1 in this thread. The settle that follows lets
        // broadcasts, notifications and reloads finish before the caller asserts.
        Robolectric.buildService(LanternGcmService.class, intent).create().startCommand(0, 1);
        host.settle(10000);
    }

    private String customer(String sThirdPartyId, String sFirstName) {
        Customer customer = new Customer();
        customer.setThirdPartyId(sThirdPartyId);
        customer.setFirstName(sFirstName);
        // Returns the id the backend assigns, not the third-party id passed in.
        return m_backend.putCustomer(new PutCustomerRequest(customer)).getCustomerId();
    }

    /** A group for the next Rivermen game led by sLeaderId with sMemberId invited. */
    private Group group(String sLeaderId, String sMemberId) {
        // One invited member, on event EV-1 for team T-KCR. The group is returned as the backend
        // stores it, with its id, which the tests put into their events.
        GroupMember member = new GroupMember();
        member.setCustomerId(sMemberId);
        List<GroupMember> members = new ArrayList<GroupMember>();
        members.add(member);
        Group group = new Group();
        group.setEventId("EV-1");
        group.setPrimaryTeamId("T-KCR");
        group.setMembers(members);
        return m_backend.startGroup(new StartGroupRequest(group, sLeaderId));
    }

    /**
     * Depth-first and preorder, and it includes view itself when it matches. It appends to the
     * caller's list and returns that same list, so calls can be nested with get(0) on the result.
     */
    private static <T> List<T> find(View view, Class<T> cls, List<T> found) {
        if (cls.isInstance(view)) {
            found.add(cls.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), cls, found);
            }
        }
        return found;
    }

    @Test
    public void aPushedInvitationIsNotifiedOnlyWhileNoScreenIsVisible() {
        // Uses the third-party id these tests use for the device's own fan. The group is led by a
        // second customer and invites this one.
        String sMe = customer("5c0f1e2d3a4b6978", "Sam");
        Group group = group(customer("friend-phone", "Alex"), sMe);
        GroupInviteNotificationEvent invite = new GroupInviteNotificationEvent(group.getId(), "Alex invited you", "Prairie Dogs at Rivermen");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // While a screen of the app is in view, the push is only broadcast to it.
        Host host = new Host();
        host.start(MainActivity.class, null);
        push(host, invite);
        // Nothing is posted while MainActivity is showing; the push is only broadcast to the
        // screen.
        assertEquals(0, shadowOf(nm).size());

        // The fan leaves the app.
        host.current().finish();
        // After finish and settling, no screen of the app is in view, so the same push must now be
        // notified.
        host.settle(5000);
        push(host, invite);

        // The first and only notification, from the second push.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Alex invited you", shadowOf(notification).getContentTitle());
        // Tapping the notification opens LsiTeamsActivity with the group id in the "RSVP" extra;
        // GroupsTest starts the RSVP dialog with that same extra.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LsiTeamsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(group.getId(), tap.getStringExtra("RSVP"));
    }

    @Test
    public void aPushedGroupMessageReachesTheOpenConversation() {
        String sMe = customer("5c0f1e2d3a4b6978", "Sam");
        // Following T-KCR puts a FollowedTeamView with the next game on the home screen.
        m_backend.followTeam(new FollowTeamRequest(sMe, "T-KCR"));
        String sFriend = customer("friend-phone", "Alex");
        Group group = group(sMe, sFriend);
        // The group's conversation as the backend keeps it; the chat on the tab must show this
        // same conversation.
        Conversation conversation = m_backend.getConversationForTopic(new GetConversationForTopicRequest(Conversation.ConversationTopic.GROUP_ID, group.getId())).getConversation();

        // The fan opens the next game from home and the group's tab on its timeline.
        Host host = new Host();
        host.start(MainActivity.class, null);
        View home = host.current().getWindow().getDecorView();
        // The first followed team, then the first EventView2 inside it: clicking it opens that
        // game's timeline.
        find(find(home, FollowedTeamView.class, new ArrayList<FollowedTeamView>()).get(0), EventView2.class, new ArrayList<EventView2>()).get(0).performClick();
        host.settle(30000);
        LsiTimelineActivity timeline = host.current(LsiTimelineActivity.class);
        // Index 1 of the timeline's tab buttons is the group tab.
        TabButton groupTab = find(timeline.getWindow().getDecorView(), TabButton.class, new ArrayList<TabButton>()).get(1);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make the tap that selects the tab.
        groupTab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        groupTab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        host.settle(10000);
        ConversationView chat = find(timeline.getWindow().getDecorView(), ConversationView.class, new ArrayList<ConversationView>()).get(0);
        assertEquals(conversation.getId(), chat.getConversation().getId());
        // The chat starts empty, so the one item counted below can only come from the push.
        assertTrue(chat.getItems().isEmpty());

        // Alex writes; the backend pushes the news of it.
        ConversationMessage message = new ConversationMessage();
        message.setConversationId(conversation.getId());
        message.setSenderParticipantId(sFriend);
        message.setMessage("Meet at gate C");
        // The message is stored in the backend before its push goes out.
        m_backend.putConversationMessage(message);
        push(host, new ConversationMessageNotificationEvent(conversation.getId(), Conversation.ConversationTopic.GROUP_ID, group.getId(), sFriend, "Alex", "Meet at gate C"));

        // Exactly one item: the pushed message appears once.
        assertEquals(1, chat.getItems().size());
        assertEquals("Meet at gate C", ((ConversationMessage) chat.getItems().get(0)).getMessage());
    }

    @Test
    public void aPushedEvictionOfOneInviteeByPhoneLeavesTheOther() {
        String sMe = customer("5c0f1e2d3a4b6978", "Sam");
        m_backend.followTeam(new FollowTeamRequest(sMe, "T-KCR"));
        GroupMember first = new GroupMember();
        // Both invitees are added by phone number only, so only their numbers tell them apart.
        first.setPhoneNumber("8165550131");
        GroupMember second = new GroupMember();
        second.setPhoneNumber("8165550132");
        Group group = new Group();
        group.setEventId("EV-1");
        group.setPrimaryTeamId("T-KCR");
        group.setMembers(Arrays.asList(first, second));
        group = m_backend.startGroup(new StartGroupRequest(group, sMe));
        Host host = new Host();
        host.start(MainActivity.class, null);

        // A copy of the second invitee with an eviction time; the event lists only this member,
        // not the whole group.
        GroupMember evicted = second.duplicate();
        evicted.setEvictedTime(new Date());
        push(host, new GroupMembersChangedEvent(group.getId(), "EV-1", Arrays.asList(evicted)));

        // m_mapEvents maps an event id to a list whose first element is that game's EventData,
        // which holds the cached group.
        Group cached = ((EventData) ((List) host.service(LanternService.class).m_mapEvents.get("EV-1")).get(0)).getGroup(group.getId());
        // Only the evicted member is gone; the member left is the first invitee, matched by phone.
        assertEquals(1, cached.getMembers().size());
        assertEquals("8165550131", cached.getMembers().get(0).getPhoneNumber());
    }
}
