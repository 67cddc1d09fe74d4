package com.elbebex.gameday.service;

import android.content.Context;
import android.content.Intent;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.customer.CustomerPreferences;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.location.PotentialSite;
import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.survey.SurveyResponse;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.ConvertPotentialSiteReply;
import com.elbebex.datamodel.payments.web.reply.GetConversationReply;
import com.elbebex.datamodel.payments.web.reply.GetEventTicketInfoReply;
import com.elbebex.datamodel.payments.web.reply.GetExistingOrderActivityReply;
import com.elbebex.datamodel.payments.web.request.CompletePaymentRequest;
import com.elbebex.datamodel.payments.web.request.ModifyGroupMembersRequest;
import com.elbebex.gameday.config.LanternConfig;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.model.OrgDetails;
import com.elbebex.gameday.service.listener.ICheckForActiveOrderListener;
import com.elbebex.gameday.service.listener.ICompletePaymentListener;
import com.elbebex.gameday.service.listener.IEmailReceiptListener;
import com.elbebex.gameday.service.listener.IExecutor;
import com.elbebex.gameday.service.listener.IGetEventsListener;
import com.elbebex.gameday.service.listener.IGetExistingOrderActivityListener;
import com.elbebex.gameday.service.listener.IGetOrdersListener;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.service.listener.ILoadOrganizationListener;
import com.elbebex.gameday.service.listener.ILoadReceiptListener;
import com.elbebex.gameday.service.listener.IPlaceOrderListener;
import com.elbebex.gameday.service.listener.IResponseHandler;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.gameday.service.listener.IServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.PreferenceUtil;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.grid.GridPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client-side facade of LanternService. The constructor starts and binds the service; each call
 * then runs one of the LanternServiceProxy$N pieces on the AndroidUtils executor, waiting for the
 * binding first, and hands the outcome to its handler or listener on the UI thread.
 *
 * A handler whose runAsynch() returns false is served on the calling thread instead: the call
 * waits for the service, runs the piece and calls the handler before it returns. Callers use this
 * from worker threads (batch tasks) that need the answer before they finish.
 */
public class LanternServiceProxy {

    /**
     * How long a call waits for the service binding before it gives up ("Timeout").
     */
    static final long SERVICE_TIMEOUT = 30000L;

    /**
     * Extra meters around a site's geofence that still count as on site, as LanternService uses
     * for its current site.
     */
    static final int ON_SITE_PADDING = 200;

    /**
     * The client configuration that Lantern.initialize saves, read once from the preferences.
     * $68 takes the charge environment from it.
     */
    static LanternConfig CONFIG = null;

    final LanternServiceProxy$LanternServiceConnection m_serviceConnection = new LanternServiceProxy$LanternServiceConnection(this);
    /**
     * m_bStarted is written under this monitor by the connection, and notifyAll on it announces
     * the binding.
     */
    final Object m_startupMutex = new Object();
    boolean m_bStarted = false;
    Context m_context;
    /**
     * Current position and destination (their GridPoint.toString() joined by ">") to the
     * ServiceResponse holding the NavigationInfo between them.
     * Guarded by its own monitor ($42).
     */
    final Map m_mapNavigationInfo = new HashMap();

    private boolean m_bBound = false;

    /**
     * Starts LanternService (its onStartCommand loads the startup data) and binds to it with
     * m_serviceConnection. The context is kept for the unbind and for the pieces that read
     * strings from it.
     */
    public LanternServiceProxy(final Context context) {
        m_context = context;

        loadConfig(context);

        final Intent intent = new Intent(context, LanternService.class);
        context.startService(intent);

        synchronized (this) {
            m_bBound = context.bindService(intent, m_serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private static synchronized void loadConfig(final Context context) {
        if (CONFIG == null && context != null) {
            CONFIG = (LanternConfig) BsonSerializer.fromDocument(PreferenceUtil.getDocument(PreferenceUtil.PrefName.CLIENT_CONFIG, context), LanternConfig.class);
        }
    }

    /**
     * Blocks until the service is bound or SERVICE_TIMEOUT has passed; callers check
     * m_serviceConnection.isConnected() afterwards. On the UI thread it returns at once, because
     * the connection is delivered on that thread and could never arrive while it waits.
     */
    void waitForService() {
        if (AndroidUtils.isUIThread()) {
            return;
        }

        synchronized (m_startupMutex) {
            final long lDeadline = System.currentTimeMillis() + SERVICE_TIMEOUT;
            long lRemaining = SERVICE_TIMEOUT;

            while (!m_bStarted && lRemaining > 0) {
                try {
                    m_startupMutex.wait(lRemaining);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    return;
                }
                lRemaining = lDeadline - System.currentTimeMillis();
            }
        }
    }

    /*********************************************************
     * DISPATCH
     *********************************************************/

    /**
     * Listener pairs: once the service is bound, work runs on the worker thread (it posts its own
     * result); without a connection failure is posted to the UI thread instead.
     */
    private void runOrFail(final Runnable work, final Runnable failure) {
        AndroidUtils.executor().execute(new Runnable() {
            @Override
            public void run() {
                waitForService();
                if (m_serviceConnection.isConnected()) {
                    work.run();
                } else {
                    AndroidUtils.runOnUIThread(failure);
                }
            }
        });
    }

    /**
     * ServiceResponse calls ($2). A missing connection reaches the handler as a 500 "Timeout".
     */
    private void run(final IServiceExecutor executor, final IServiceResponseHandler handler) {
        if (handler != null && !handler.runAsynch()) {
            waitForService();
            handler.handleResponse(m_serviceConnection.isConnected() ? executor.execute() : new ServiceResponse(null, 500, "Timeout"));
        } else {
            AndroidUtils.executor().execute(new LanternServiceProxy$2(this, executor, handler));
        }
    }

    /**
     * Service calls without a result ($3): serviceCall runs only when bound, done (may be null) is
     * always posted to the UI thread.
     */
    private void run(final Runnable serviceCall, final Runnable done) {
        AndroidUtils.executor().execute(new LanternServiceProxy$3(this, serviceCall, done));
    }

    /**
     * Value calls ($4). A missing connection reaches the handler as null.
     */
    private void run(final IExecutor executor, final IResponseHandler handler) {
        if (handler != null && !handler.runAsynch()) {
            waitForService();
            handler.handleResponse(m_serviceConnection.isConnected() ? executor.execute() : null);
        } else {
            AndroidUtils.executor().execute(new LanternServiceProxy$4(this, executor, handler));
        }
    }

    /*********************************************************
     * TEAMS AND EVENTS
     *********************************************************/

    public void followTeam(final String sTeamId, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$5(this, sTeamId), handler);
    }

    public void unfollowTeam(final String sTeamId, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$6(this, sTeamId), handler);
    }

    public void ignoreTeam(final String sTeamId) {
        run(new LanternServiceProxy$7(this, sTeamId), (Runnable) null);
    }

    public void getEventDataForGroup(final String sGroupId, final IResponseHandler<EventData> handler) {
        run(new LanternServiceProxy$8(this, sGroupId), handler);
    }

    public void getEventDataForTeam(final String sTeamId, final IResponseHandler<EventData> handler) {
        run(new LanternServiceProxy$9(this, sTeamId), handler);
    }

    /**
     * The payload is a List of EventData, one per scheduled event of the team.
     */
    public void getTeamSchedule(final Team team, final IServiceResponseHandler handler) {
        run(new TeamScheduleExecutor(team), handler);
    }

    /**
     * An empty group id gives the number of groups with notifications.
     */
    public void getNotificationCountForGroup(final String sGroupId, final IResponseHandler<Integer> handler) {
        run(new NotificationCountExecutor(sGroupId), handler);
    }

    /**
     * The pickup location of the customer's open order at the current site, or null when there is
     * none.
     */
    public void getPickupLocation(final IResponseHandler<OrderFulfillmentLocation> handler) {
        run(new PickupLocationExecutor(), handler);
    }

    /**
     * Refreshes the position, then answers the event at the site the user is at, or null when the
     * user is not at an event site.
     */
    public void updateCurrentPosition(final IResponseHandler<EventData> handler) {
        run(new OnSiteEventExecutor(), handler);
    }

    /**
     * Answers the position, refreshed unless the last fix is younger than iTimeout ms (may be
     * null).
     */
    public void updateCurrentPosition(final int iTimeout, final IResponseHandler<GridPoint> handler) {
        run(new PositionExecutor(iTimeout), handler);
    }

    /*********************************************************
     * CUSTOMER
     *********************************************************/

    public void getCustomerPhoneNumber(final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$15(this), handler);
    }

    public void putCustomerPhoneNumber(final String sPhoneNumber, final boolean bVerified, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$16(this, sPhoneNumber, bVerified), handler);
    }

    public void putCustomerAlias(final CustomerAlias.CustomerAliasType type, final String sAlias, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$17(this, sAlias, type), handler);
    }

    public void getCustomerHomeSite(final IResponseHandler<SiteOfSale> handler) {
        run(new LanternServiceProxy$18(this), handler);
    }

    /**
     * The handler receives the id of the stored site.
     */
    public void putCustomerHomeSite(final SiteOfSale site, final IResponseHandler<String> handler) {
        run(new LanternServiceProxy$19(this, site), handler);
    }

    public void putCustomSite(final SiteOfSale site, final IResponseHandler<SiteOfSale> handler) {
        run(new LanternServiceProxy$20(this, site), handler);
    }

    /**
     * The handler receives a List of PotentialSite.
     */
    public void getPotentialSites(final GridPoint pt, final String sQuery, final IResponseHandler handler) {
        run(new LanternServiceProxy$21(this, pt, sQuery), handler);
    }

    public void convertPotentialSite(final PotentialSite site, final IResponseHandler<ConvertPotentialSiteReply> handler) {
        run(new LanternServiceProxy$22(this, site), handler);
    }

    public void checkVerificationCode(final String sCode, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$23(this, sCode), handler);
    }

    /*********************************************************
     * GROUPS
     *********************************************************/

    public void putGroup(final Group group, final boolean bBroadcastUpdate, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$24(this, group, bBroadcastUpdate), handler);
    }

    public void startGroup(final Group group, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$25(this, group), handler);
    }

    public void modifyGroupMeeting(final Group group, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$26(this, group), handler);
    }

    public void modifyGroupMembers(final ModifyGroupMembersRequest request, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$27(this, request), handler);
    }

    public void viewGroup(final String sGroupId) {
        run(new LanternServiceProxy$28(this, sGroupId), (Runnable) null);
    }

    public void putGoingWithGroup(final Group group, final boolean bGoing, final String sReason, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$29(this, group, bGoing, sReason), handler);
    }

    public void enableNotificationsForGroup(final Group group, final boolean bEnabled, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$30(this, group, bEnabled), handler);
    }

    public void leaveGroup(final Group group, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$31(this, group), handler);
    }

    /*********************************************************
     * ORDERS
     *********************************************************/

    public void getExistingOrderActivity(final IGetExistingOrderActivityListener listener) {
        runOrFail(new LanternServiceProxy$32(this, listener), new LanternServiceProxy$33(this, listener));
    }

    public void getOrderHistory(final IGetOrdersListener listener) {
        runOrFail(new LanternServiceProxy$34(this, listener), new LanternServiceProxy$35(this, listener));
    }

    public void getOrdersForEvent(final String sEventId, final int iFirst, final int iCount, final IGetOrdersListener listener) {
        runOrFail(new LanternServiceProxy$36(this, sEventId, iFirst, iCount, listener), new LanternServiceProxy$37(this, listener));
    }

    /*********************************************************
     * EVENT DETAILS
     *********************************************************/

    public void getLeagueTeams(final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$38(this), handler);
    }

    public void getEventWeather(final String sEventId, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$39(this, sEventId), handler);
    }

    public void getEventTicketInfo(final String sEventId, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$40(this, sEventId), handler);
    }

    public void getSponsorsForEvent(final String sEventId, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$41(this, sEventId), handler);
    }

    /**
     * The payload is a NavigationInfo from the current position to ptDestination, cached per
     * current position and destination until clearNavigationInfo().
     */
    public void getNavigationInfo(final GridPoint ptDestination, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$42(this, ptDestination), handler);
    }

    /*********************************************************
     * CONCESSIONS AND PAYMENT
     *********************************************************/

    /**
     * The payload is the List of Product available at the location.
     */
    public void getProducts(final String sLocationId, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$43(this, sLocationId), handler);
    }

    public void getOrganization(final String sOrgId, final ILoadOrganizationListener listener) {
        runOrFail(new LanternServiceProxy$44(this, sOrgId, listener), new LanternServiceProxy$45(this, listener));
    }

    /**
     * The payload is a GetRestrictionsForOrganizationReply.
     */
    public void getRestrictions(final String sOrgId, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$46(this, sOrgId), handler);
    }

    public void placeOrder(final Order order, final IPlaceOrderListener listener) {
        runOrFail(new LanternServiceProxy$47(this, order, listener), new LanternServiceProxy$48(this, listener));
    }

    public void completePayment(final CompletePaymentRequest request, final ICompletePaymentListener listener) {
        runOrFail(new LanternServiceProxy$49(this, request, listener), new LanternServiceProxy$50(this, listener));
    }

    public void checkForActiveOrder(final ICheckForActiveOrderListener listener) {
        runOrFail(new LanternServiceProxy$51(this, listener), new LanternServiceProxy$52(this, listener));
    }

    /**
     * Goes to the backend directly; the outcome is not reported.
     */
    public void voidOrder(final String sOrderId) {
        AndroidUtils.executor().execute(new LanternServiceProxy$53(this, sOrderId));
    }

    public void getEventsForSite(final String sSiteId, final IGetEventsListener listener) {
        AndroidUtils.executor().execute(new LanternServiceProxy$54(this, sSiteId, listener));
    }

    public void getReceipt(final String sOrderId, final ILoadReceiptListener listener) {
        AndroidUtils.executor().execute(new LanternServiceProxy$55(this, sOrderId, listener));
    }

    public void emailReceipt(final String sOrderId, final String sEmailAddress, final IEmailReceiptListener listener) {
        AndroidUtils.executor().execute(new LanternServiceProxy$56(this, sOrderId, sEmailAddress, listener));
    }

    /**
     * The listener (may be null) gets the bitmap, or null, on the UI thread; $57 waits for the
     * service itself.
     */
    public void getImage(final ImageType type, final String sOwnerId, final Date dtChanged, final ILoadImageListener listener) {
        AndroidUtils.executor().execute(new LanternServiceProxy$57(this, type, sOwnerId, dtChanged, listener));
    }

    public void submitSurvey(final SurveyResponse response) {
        AndroidUtils.executor().execute(new LanternServiceProxy$58(this, response));
    }

    /*********************************************************
     * PROFILE
     *********************************************************/

    public void getCustomer(final IResponseHandler<Customer> handler) {
        run(new LanternServiceProxy$59(this), handler);
    }

    /**
     * post (may be null) is posted to the UI thread after the update, or at once when the service
     * is not bound.
     */
    public void updateCustomerName(final String sFullName, final Runnable post) {
        runOrFail(new LanternServiceProxy$60(this, sFullName, post), post);
    }

    public void updateCustomerName(final String sFirstName, final String sLastName, final Runnable post) {
        runOrFail(new LanternServiceProxy$61(this, sFirstName, sLastName, post), post);
    }

    public void updateCustomerEmail(final String sEmail) {
        run(new LanternServiceProxy$62(this, sEmail), (Runnable) null);
    }

    public void getOrgDetails(final IResponseHandler<OrgDetails> handler) {
        run(new LanternServiceProxy$63(this), handler);
    }

    /*********************************************************
     * CONVERSATIONS
     *********************************************************/

    /**
     * The payload is a GetConversationReply.
     */
    public void getConversationForTopic(final Conversation.ConversationTopic topic, final String sTopicId, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$64(this, topic, sTopicId), handler);
    }

    public void getConversationMessagesAfterDate(final Conversation.ConversationTopic topic, final String sTopicId, final Date dtLastMessage, final IResponseHandler<GetConversationReply> handler) {
        run(new LanternServiceProxy$65(this, topic, sTopicId, dtLastMessage), handler);
    }

    public void putConversationMessage(final ConversationMessage message, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$66(this, message), handler);
    }

    /*********************************************************
     * SITE, SETTINGS AND PREFERENCES
     *********************************************************/

    public void getTicketLocation(final IResponseHandler<Location> handler) {
        run(new LanternServiceProxy$67(this), handler);
    }

    /**
     * Needs the configuration that Lantern.initialize saved.
     */
    public void getCreditCard(final IServiceResponseHandler handler) {
        loadConfig(m_context);
        run(new LanternServiceProxy$68(this), handler);
    }

    public void getOnSiteEvent(final IResponseHandler<EventData> handler) {
        run(new LanternServiceProxy$69(this), handler);
    }

    public void getAppSettings(final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$70(this), handler);
    }

    public void getBlacklistedCustomers(final String sConversationId, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$71(this, sConversationId), handler);
    }

    public void blacklistCustomer(final String sCustomerId, final String sConversationId, final boolean bBlacklisted, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$72(this, sCustomerId, sConversationId, bBlacklisted), handler);
    }

    /**
     * The handler gets null when no customer holds the alias.
     */
    public void getCustomerForAlias(final String sAlias, final CustomerAlias.CustomerAliasType type, final IResponseHandler<Customer> handler) {
        run(new LanternServiceProxy$73(this, sAlias, type), handler);
    }

    public void getCustomerPreferences(final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$74(this), handler);
    }

    public void putCustomerPreferences(final CustomerPreferences prefs, final IServiceResponseHandler handler) {
        run(new LanternServiceProxy$75(this, prefs), handler);
    }

    public void putTicketLocation(final Location location) {
        run(new LanternServiceProxy$76(this, location), (Runnable) null);
    }

    public void startScan() {
        run(new LanternServiceProxy$77(this), (Runnable) null);
    }

    public void stopScan() {
        run(new LanternServiceProxy$78(this), (Runnable) null);
    }

    /*********************************************************
     * SYNCHRONOUS CALLS
     *
     * These answer from the service's caches. The *Synch ones and getPotentialTeamsSynch wait for
     * the binding and may go to the backend, so they belong on worker threads; the others never
     * wait and answer null or empty while the service is not bound.
     *********************************************************/

    /**
     * The last known position, without a refresh (may be null).
     */
    public GridPoint getCurrentPosition() {
        return m_serviceConnection.isConnected() ? m_serviceConnection.service.getCurrentPosition(false) : null;
    }

    /**
     * Refreshes the position unless the last fix is younger than iTimeout ms, then returns it.
     */
    public GridPoint getCurrentPositionSynch(final int iTimeout) {
        waitForService();
        return m_serviceConnection.isConnected() ? m_serviceConnection.service.getCurrentPosition(iTimeout) : null;
    }

    /**
     * The section the beacons rank highest, or null.
     */
    public Section getDetectedSection() {
        return m_serviceConnection.isConnected() ? m_serviceConnection.service.getDetectedSection() : null;
    }

    /**
     * A Section, Row or Seat of the current site, or null before the site's locations are loaded.
     */
    public Location getLocationById(final String sLocationId) {
        if (m_serviceConnection.isConnected() && m_serviceConnection.service.m_mapLocations != null) {
            return m_serviceConnection.service.getLocationById(sLocationId);
        }
        return null;
    }

    /**
     * The Rows of the section (never null).
     */
    public List getRowsForSection(final String sSectionId) {
        return m_serviceConnection.isConnected() ? m_serviceConnection.service.getRowsForSection(sSectionId) : new ArrayList();
    }

    /**
     * The Seats of the row (never null).
     */
    public List getSeatsForRow(final String sRowId) {
        return m_serviceConnection.isConnected() ? m_serviceConnection.service.getSeatsForRow(sRowId) : new ArrayList();
    }

    /**
     * The Sections of the current site (never null).
     */
    public List getSections() {
        return m_serviceConnection.isConnected() ? m_serviceConnection.service.getSections() : new ArrayList();
    }

    /**
     * EventData for up to 10 nearby teams the customer neither follows nor ignores (never null).
     */
    public List getFollowedTeamsSynch() {
        waitForService();
        return m_serviceConnection.isConnected() ? m_serviceConnection.service.getFollowedTeams() : new ArrayList();
    }

    public List getPotentialTeamsSynch() {
        waitForService();
        return m_serviceConnection.isConnected() ? m_serviceConnection.service.getPotentialTeams() : new ArrayList();
    }

    /**
     * The ticket info of the event, or null when it could not be loaded.
     */
    public GetEventTicketInfoReply getEventTicketInfoSynch(final String sEventId) {
        waitForService();
        if (m_serviceConnection.isConnected()) {
            final ServiceResponse response = m_serviceConnection.service.getEventTicketInfo(sEventId);
            if (response != null && response.isValid()) {
                return (GetEventTicketInfoReply) response.getPayload();
            }
        }
        return null;
    }

    /**
     * True when the last known position lies within the site's geofence plus ON_SITE_PADDING.
     */
    public boolean isOnSite(final SiteOfSale site) {
        return site != null && site.isOnSite(getCurrentPosition(), ON_SITE_PADDING);
    }

    /**
     * The names of the delivery progress steps (three, or four with beacon detection); empty
     * while the service is not bound.
     */
    public List getProgressSteps() {
        return m_serviceConnection.isConnected() ? m_serviceConnection.service.getProgressSteps() : new ArrayList();
    }

    /**
     * Forgets the cached routes, so the next getNavigationInfo asks again.
     */
    public void clearNavigationInfo() {
        synchronized (m_mapNavigationInfo) {
            m_mapNavigationInfo.clear();
        }
    }

    /**
     * Unbinds from the service, which keeps running; a second call does nothing. The context is
     * kept, since pieces still in flight may read strings from it.
     */
    public synchronized void shutdown() {
        if (m_bBound) {
            m_bBound = false;
            m_context.unbindService(m_serviceConnection);
        }
    }

    /*********************************************************
     * EXECUTORS WITHOUT A $ PIECE
     *********************************************************/

    private class TeamScheduleExecutor implements IServiceExecutor {
        private final Team m_team;

        TeamScheduleExecutor(final Team team) {
            m_team = team;
        }

        @Override
        public ServiceResponse execute() {
            return m_serviceConnection.service.getTeamSchedule(m_team);
        }
    }

    private class NotificationCountExecutor implements IExecutor {
        private final String m_sGroupId;

        NotificationCountExecutor(final String sGroupId) {
            m_sGroupId = sGroupId;
        }

        @Override
        public Integer execute() {
            return Integer.valueOf(m_serviceConnection.service.getNotificationCountForGroup(m_sGroupId));
        }
    }

    /**
     * LanternService keeps no pickup location of its own: it comes with the customer's existing
     * order activity at the current site.
     */
    private class PickupLocationExecutor implements IExecutor {
        @Override
        public OrderFulfillmentLocation execute() {
            final GetExistingOrderActivityReply reply = m_serviceConnection.service.getExistingOrderActivity();
            return reply != null ? reply.getPickupOFL() : null;
        }
    }

    private class OnSiteEventExecutor implements IExecutor {
        @Override
        public EventData execute() {
            m_serviceConnection.service.getCurrentPosition(true);
            return new LanternServiceProxy$69(LanternServiceProxy.this).execute();
        }
    }

    private class PositionExecutor implements IExecutor {
        private final int m_iTimeout;

        PositionExecutor(final int iTimeout) {
            m_iTimeout = iTimeout;
        }

        @Override
        public GridPoint execute() {
            return m_serviceConnection.service.getCurrentPosition(m_iTimeout);
        }
    }
}
