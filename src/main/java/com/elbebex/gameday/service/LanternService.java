package com.elbebex.gameday.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.Builder;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.iid.InstanceID;
import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.device.DeviceAlias;
import com.elbebex.datamodel.device.DeviceAliasType;
import com.elbebex.datamodel.device.DeviceType;
import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.customer.CustomerNotificationCounts;
import com.elbebex.datamodel.payments.customer.ExpirableNotificationCount;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.location.PotentialSite;
import com.elbebex.datamodel.payments.location.Row;
import com.elbebex.datamodel.payments.location.Seat;
import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.product.AvailableProduct;
import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.CompletePaymentReply;
import com.elbebex.datamodel.payments.web.reply.ConvertPotentialSiteReply;
import com.elbebex.datamodel.payments.web.reply.GetAvailableMenuForLocationReply;
import com.elbebex.datamodel.payments.web.reply.GetConversationReply;
import com.elbebex.datamodel.payments.web.reply.GetEventDataForGroupReply;
import com.elbebex.datamodel.payments.web.reply.GetExistingOrderActivityReply;
import com.elbebex.datamodel.payments.web.reply.GetImageReply;
import com.elbebex.datamodel.payments.web.reply.GetLeagueTeamsReply;
import com.elbebex.datamodel.payments.web.reply.GetNextEventForSiteReply;
import com.elbebex.datamodel.payments.web.reply.GetNextEventForTeamReply;
import com.elbebex.datamodel.payments.web.reply.GetOrdersReply;
import com.elbebex.datamodel.payments.web.reply.GetOrgDetailsReply;
import com.elbebex.datamodel.payments.web.reply.GetPotentialGroupSitesReply;
import com.elbebex.datamodel.payments.web.reply.GetScheduleForTeamReply;
import com.elbebex.datamodel.payments.web.reply.GetSitesOfSaleByIdsReply;
import com.elbebex.datamodel.payments.web.reply.GetStartupDataReply;
import com.elbebex.datamodel.payments.web.reply.GetTicketForCurrentEventReply;
import com.elbebex.datamodel.payments.web.reply.PlaceOrderReply;
import com.elbebex.datamodel.payments.web.reply.PutCustomerHomeSiteReply;
import com.elbebex.datamodel.payments.web.reply.PutCustomerReply;
import com.elbebex.datamodel.payments.web.reply.PutGroupReply;
import com.elbebex.datamodel.payments.web.request.CompletePaymentRequest;
import com.elbebex.datamodel.payments.web.request.ConvertPotentialSiteRequest;
import com.elbebex.datamodel.payments.web.request.FollowTeamRequest;
import com.elbebex.datamodel.payments.web.request.GetAvailableMenuForLocationRequest;
import com.elbebex.datamodel.payments.web.request.GetConversationForTopicRequest;
import com.elbebex.datamodel.payments.web.request.GetConversationMessagesSinceDateRequest;
import com.elbebex.datamodel.payments.web.request.GetCustomerAliasRequest;
import com.elbebex.datamodel.payments.web.request.GetCustomerHomeSiteRequest;
import com.elbebex.datamodel.payments.web.request.GetExistingOrderActivityRequest;
import com.elbebex.datamodel.payments.web.request.GetImageRequest;
import com.elbebex.datamodel.payments.web.request.GetOrdersForCustomerAtSiteRequest;
import com.elbebex.datamodel.payments.web.request.GetOrgDetailsRequest;
import com.elbebex.datamodel.payments.web.request.GetPotentialGroupSitesRequest;
import com.elbebex.datamodel.payments.web.request.GetSponsorsForEventRequest;
import com.elbebex.datamodel.payments.web.request.GetStartupDataRequest;
import com.elbebex.datamodel.payments.web.request.IgnoreTeamRequest;
import com.elbebex.datamodel.payments.web.request.ModifyGroupMeetingRequest;
import com.elbebex.datamodel.payments.web.request.ModifyGroupMembersRequest;
import com.elbebex.datamodel.payments.web.request.PlaceOrderRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerAliasRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerHomeSiteRequest;
import com.elbebex.datamodel.payments.web.request.PutCustomerRequest;
import com.elbebex.datamodel.payments.web.request.PutGroupRequest;
import com.elbebex.datamodel.payments.web.request.PutTicketForCurrentEventRequest;
import com.elbebex.datamodel.payments.web.request.StartGroupRequest;
import com.elbebex.datamodel.payments.web.request.UnfollowTeamRequest;
import com.elbebex.datamodel.payments.web.request.VerifyCustomerAliasRequest;
import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.gameday.bluetooth.BeaconScanner;
import com.elbebex.gameday.config.GeofenceConfig;
import com.elbebex.gameday.config.LanternConfig;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.model.GpsCache;
import com.elbebex.gameday.model.OrgDetails;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.EventDataUtils;
import com.elbebex.gameday.util.PreferenceUtil;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.StringSet;
import com.elbebex.serialization.cache.DiskCache;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.MultiMap;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.concurrency.ConcurrencyUtils;
import com.elbebex.util.crypto.SHAHashTool;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.id.Identifiable;
import com.elbebex.util.location.DistanceComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/** The LanternService class manages all of the background processing
 * to provide a continuously updated (or as much as possible) view of
 * the local state and a convenient interface to retrieve the state,
 * perform actions, and request other processing from the server as a
 * result of state changes and in response to customer actions. */
public class LanternService extends Service
{
    /**
     * Organization named by the config's organization id; set only by a valid org-details reply in
     * loadStartupData and read by getOrgDetails, which returns null while it is unset.
     */
    private Organization m_org = null;

    /**
     * Configuration read from the CLIENT_CONFIG preference in onStartCommand; while it is null
     * internalGetCustomer returns null, internalGetCustomerId returns an empty id, and
     * onStartCommand shuts the service down.
     */
    LanternConfig m_config;
    /**
     * Site the device is taken to be at. Once non-null, validateOnSite returns true without
     * checking position again, and placeOrder, getExistingOrderActivity,
     * isOrderInProgressAtCurrentSite, getProductsForLocation and startScan act only while it is
     * set.
     */
    SiteOfSale m_site = null;
    /**
     * Beacon scanner built lazily by startScan for the current site's organization and released by
     * shutdown; every access in this class goes through m_locationScannerMutex.
     */
    BeaconScanner m_locationScanner;
    /**
     * Device record built once by getDevice and reused for order placement and for the customer
     * device alias.
     */
    private Device m_device = null;

    /**
     * Order and staff currently being watched for; replaced or cleared by listenForDeliveryStaff,
     * but only while a scanner exists.
     */
    LanternService$DeliveryStaff m_deliveryStaff = null;

    /**
     * Time of the last successful startup load. Null means nothing has been loaded yet or shutdown
     * reset it; loadStartupData uses it to skip reloads within 18 hours.
     */
    private Date m_dtStarted = null;


    /**
     * Organizations by id. A stored Organization whose id is "-1" records that the server returned
     * no organization for that key, so internalGetOrganization answers null without asking again.
     */
    private final Map m_mapOrgs = new HashMap();
    /**
     * Sites by id, shared by the geofence, position, schedule and league code. As with
     * organizations, an entry with id "-1" marks an id the server did not know. Many writers hold
     * m_sitesMutex while changing it.
     */
    final Map m_mapSites = new HashMap();
    /**
     * Ids of teams the customer follows; together with the ignored set below it is filled from
     * startup data and changed by followTeam, ignoreTeam, unfollowTeam and getEventDataForGroup.
     * getPotentialTeams and getLeagueTeams leave followed teams out of their suggestions.
     */
    private final Set m_setFollowedTeamIds = new HashSet();
    private final Set m_setIgnoredTeamIds = new HashSet();
    /**
     * League teams by id, null until the first valid getLeagueTeams reply; nothing in this class
     * resets it, so later calls reuse that first list.
     */
    private Map m_mapLeagueTeams = null;

    /**
     * Teams by id from startup data, league replies and next-event replies; addTeamEvent ignores a
     * team id that is not in here.
     */
    private final Map m_mapTeams = new HashMap();
    // NOTE: m_mapTeamEvents keys its EventData lists by team id and m_mapEvents by event id.  A list
    // usually holds a single EventData, but double-ups need several under the same key.
    final Map m_mapTeamEvents = new HashMap();
    /**
     * Because loadStartupData and followTeam call addTeamEvent once for each side, a two-team
     * event normally has two EventData entries under its id, one per team, each also present in
     * that team's list in m_mapTeamEvents.
     */
    final Map m_mapEvents = new HashMap();
    /**
     * Groups by id, loaded at startup for groups the customer belongs to; updateGroup and
     * getEventDataForGroup add or replace entries later, and updateNotificationCounts keeps counts
     * only for ids found here.
     */
    final Map m_mapGroups = new HashMap();
    /**
     * Together with the ticket and sponsor maps, a per-event cache of whole ServiceResponse
     * objects keyed by event id. Only successful responses are stored, so a failed request is
     * retried on the next call.
     */
    private final Map m_mapWeather = new HashMap();
    private final Map m_mapTicketInfo = new HashMap();
    private final Map m_mapSponsors = new HashMap();
    /**
     * Alias responses keyed by CustomerAlias.CustomerAliasType; each access holds this map's
     * monitor, so alias lookups, verification and updates run one at a time.
     */
    private final Map m_mapCustomerAliases = new HashMap();
    /**
     * Unread counts per group id as Integer; updateNotificationCounts rebuilds it and viewGroup
     * removes the viewed group's entry.
     */
    private final Map m_mapGroupNotificationCounts = new HashMap();

    /**
     * Customer's home site, fetched once by getCustomerHomeSite or set by putCustomerHomeSite,
     * both under m_sitesMutex.
     */
    private SiteOfSale m_customerHomeSite = null;

    /**
     * Conversation ids keyed by topic name joined to the topic id with no separator. The marker
     * "NONE" records a topic the server had no conversation for.
     */
    private final Map m_mapConversationIds = new HashMap();
    /**
     * Whole conversation replies keyed by conversation id; the message maps inside them grow as
     * updateConversationForTopic and putConversationMessage merge messages in. Both conversation
     * maps are guarded by the m_mapConversationIds monitor.
     */
    private final Map m_mapConversations = new HashMap();

    /**
     * Product list of the current site; getProductsForLocation works only once it is non-null.
     */
    List m_listProducts = null;
    /**
     * Locations of the current site by id; startScan does nothing while it is null, and the ticket
     * location lookups read from it.
     */
    Map m_mapLocations = null;
    /**
     * Location of the customer's ticket, set from the ticket reply in validateOnSite, from an
     * order's customer location in placeOrder, or directly by putTicketLocation.
     */
    private Location m_ticketLocation = null;

    /**
     * Seating data for the current site: this section list, rows keyed by section id and seats
     * keyed by row id. The getters hand back these live lists rather than copies.
     */
    final List m_listSections = new ArrayList();
    Map<String, List<Row>> m_mapRows = new TreeMap();
    Map<String, List<Seat>> m_mapSeats = new TreeMap();
    /**
     * LanternService$SectionRank values read by getDetectedSection, which also prunes ranks that
     * score zero.
     */
    final Map m_mapRankedSections = new TreeMap();

    /**
     * Last known position. updateCurrentPosition may fill it from the stored GpsCache; site
     * lookups return null while it is null.
     */
    GridPoint m_ptCurrent;

    /**
     * Disk caches created in onStartCommand under a directory per config domain; m_imageCache
     * backs getImage.
     */
    DiskCache m_locCache = null;
    DiskCache m_productCache = null;
    private DiskCache m_imageCache = null;

    /**
     * Hashes site ids and image type and id pairs into disk cache keys.
     */
    private final SHAHashTool m_hashTool = new SHAHashTool("");
    /**
     * Handler created on the first start that passes onStartCommand's checks.
     */
    private Handler m_handler;

    /**
     * Callbacks object handed to the beacon scanner for both location and staff listening.
     */
    final LanternService$Callbacks m_callbacks = new LanternService$Callbacks(this);
    final LanternService$LanternEventReceiver m_eventReceiver = new LanternService$LanternEventReceiver(this);
    /**
     * Monitor and flag pair used by waitForStartup; the flag becomes true once startup is known to
     * be done or the first wait has ended.
     */
    final Object m_startupMutex = new Object();

    boolean m_bStarted = false;
    /**
     * Serializes position refreshes and geofence setup; both hold it through their whole wait for
     * the Play services client, so one blocks the other.
     */
    private final Object m_gpsMutex = new Object();
    /**
     * Monitor that a thread waits on while a Play services client connects; the connection-failure
     * listeners notify it so the wait can end before its timeout.
     */
    final Object m_gpsNotifier = new Object();

    /**
     * Time of the last position refresh attempt, stamped before the client connects, so a failed
     * attempt still counts for throttling.
     */
    private Date m_dtLastGPSUpdate = null;
    /**
     * Guards m_locationScanner and the m_deliveryStaff changes made with it.
     */
    final Object m_locationScannerMutex = new Object();

    /**
     * m_sitesMutex guards the site map and home site; m_teamsMutex guards team, event and follow
     * state. In the methods here that hold both, m_teamsMutex is taken first.
     */
    final Object m_sitesMutex = new Object();
    final Object m_teamsMutex = new Object();

    String m_sPushOrderId = null;
    Map<String, Long> m_mapLastPush = new TreeMap();

    // Broadcast event info
    public static String lanternEvent      = "lantern.intent.action.LANTERN_EVENT";
    public static String conversationMessage = "lantern.intent.action.CONVERSATION_MESSAGE";

    /**
     * Values for the EVENT_TYPE extra. forceStop is also read as a boolean extra by
     * onStartCommand, where true makes the service shut down.
     */
    public static String siteEntered       = "SITE_ENTERED";
    public static String siteExited        = "SITE_EXITED";
    public static String siteLocation      = "SITE_LOCATION";
    public static String pickupOrder       = "PICKUP_ORDER";
    public static String createGeofences   = "CREATE_GEOFENCES";
    public static String forceStop         = "FORCE_STOP";

    /**
     * Extra keys: EVENT_TYPE names the kind of change and EVENT_DATA carries a serialized
     * EventData.
     */
    public static String eventType         = "EVENT_TYPE";
    public static String eventData         = "EVENT_DATA";

    /**
     * Builds the EventData for one team's side of an event and files it under the team id and
     * under the event id. Nothing happens when sTeamId is not in m_mapTeams; a missing opponent or
     * home site stays null. Example: for event E between teams A and B, calling it with (A, B) and
     * then (B, A) puts one entry in each team's list and two entries under E.
     */
    private void addTeamEvent(String sTeamId, String sOpponentId, Event event, MultiMap mapGroupEvents) {

        EventData eventData;
        Team userTeam;
        Team opposingTeam;
        SiteOfSale homeSite;
        List<Group> groups;

        if (null != (userTeam = (Team) m_mapTeams.get(sTeamId))) {
            opposingTeam = (Team) m_mapTeams.get(sOpponentId);
            if (NullSafeUtils.isNotEmpty(userTeam.getHomeSiteId())) {
                homeSite = (SiteOfSale) m_mapSites.get(userTeam.getHomeSiteId());
            } else {
                homeSite = null;
            }

            // Only the event's groups whose primary team is this side are kept, so each side
            // carries just its own groups.
            groups = new ArrayList();

            for (Group group :
                    (Collection<Group>) CollectionUtils.makeNotNull(mapGroupEvents.get(event.getId()))) {
                if (NullSafeUtils.isEqual(sTeamId, group.getPrimaryTeamId())) {
                    groups.add(group);
                }
            }

            // The followed flag is copied from m_setFollowedTeamIds at build time; later follow
            // changes reach it through followTeam and unfollowTeam.
            eventData = new EventData(internalGetCustomer(), userTeam,
                    (Organization) m_mapOrgs.get(event.getOrgId()), (SiteOfSale) m_mapSites.get(event.getSiteId()),
                    homeSite, event, opposingTeam, groups, getMeetingLocations(groups),
                    m_setFollowedTeamIds.contains(userTeam.getId()));
            // Ensures the entry carries a group led by the customer, which may cost a phone alias
            // request the first time.
            addMyGroup(eventData);

            // The team's whole list is re-sorted after each insert, so it stays in start order.
            // Events without a start date sort first: starts null, 10:00 and 09:00 come out as
            // null, 09:00, 10:00.
            Collections.sort(CollectionUtils.addToMultiMap(sTeamId, eventData, m_mapTeamEvents), new Comparator<EventData>() {
                public int compare(EventData o1, EventData o2)
                {
                    Date dtStart1 = o1.event.getEventStart();
                    Date dtStart2 = o2.event.getEventStart();

                    if (null == dtStart1) {
                        return (null == dtStart2) ? 0 : -1;
                    }
                    return (null == dtStart2) ? 1 : dtStart1.compareTo(dtStart2);
                }
            });
            // The same EventData object goes into both maps, so a change made through one index is
            // seen through the other.
            CollectionUtils.addToMultiMap(eventData.event.getId(), eventData, m_mapEvents);
        }
    }

    /**
     * Sends the whole EventData, serialized as a BASE64_ZIP_BSON string, in a LANTERN_EVENT
     * broadcast; setPackage keeps delivery inside this app's package.
     */
    final void broadcastEventChange(EventData data)
    {
        Intent intent = new Intent(LanternService.lanternEvent);
        intent.putExtra(LanternService.eventType, "EVENT_DATA");
        intent.putExtra(LanternService.eventData, SerializationEngine.serializeToString(data, SerializationEngine.SerializationType.BASE64_ZIP_BSON));
        intent.setPackage(getPackageName());

        sendBroadcast(intent);
    }
    /**
     * Announces that group counts changed; the intent carries only the event type, and the counts
     * stay in m_mapGroupNotificationCounts.
     */
    private void broadcastNotificationCountsChanged()
    {
        Intent intent = new Intent(lanternEvent);
        intent.putExtra(LanternService.eventType, "NOTIFICATION_COUNTS_CHANGED");
        sendBroadcast(intent);
    }

    /**
     * Maps each group's venue site id to the site cached for it; groups without a venue are
     * skipped, a null collection gives an empty map, and an uncached venue maps to null. Two
     * groups at one venue share one entry.
     */
    private Map getMeetingLocations(Collection<Group> collGroups) {

        Map map = new HashMap();

        Group g;

        for (Iterator groupItr = CollectionUtils.makeNotNull(collGroups).iterator(); groupItr.hasNext();) {
            g = (Group) groupItr.next();
            if (NullSafeUtils.isNotEmpty(g.getVenueSiteId())) {
                map.put(g.getVenueSiteId(), m_mapSites.get(g.getVenueSiteId()));
            }
        }

        return map;
    }

    /**
     * Returns the located site nearest m_ptCurrent at any distance, or null when there is no
     * position or no site has a location. Ties keep the first site met, because only a strictly
     * smaller distance replaces the best; distances 300, 120 and 450 pick the 120 site.
     */
    private SiteOfSale internalGetClosestSite()
    {
        SiteOfSale site;
        SiteOfSale closest;
        double dblClosest = 0.0;

        double dblDistance;
        closest = null;

        synchronized (m_sitesMutex) {
            if ((m_mapSites == null) || (m_ptCurrent == null)) {
                return null;
            }

            for (Map.Entry<String, SiteOfSale> entry : ((Map<String, SiteOfSale>) m_mapSites).entrySet()) {
                site = entry.getValue();
                if (site.getLocation() == null) {
                    continue;
                }

                dblDistance = site.getLocation().distance(m_ptCurrent);
                if ((closest == null) || (dblDistance < dblClosest)) {
                    closest = site;
                    dblClosest = dblDistance;
                }
            }
        }

        return closest;
    }

    /**
     * Returns a site whose geofence, widened by extra, contains m_ptCurrent. The map is a HashMap,
     * so when geofences overlap the site returned depends on iteration order, not distance.
     * Example: radius 100 and extra 200 accept a site 250 away but not one 310 away.
     */
    private SiteOfSale internalGetCurrentSite(int extra)
    {
        synchronized (m_sitesMutex) {
            if ((m_mapSites == null) || (m_ptCurrent == null)) {
                return null;
            }

            for (Iterator<SiteOfSale> itr = ((Map<String, SiteOfSale>) m_mapSites).values().iterator();itr.hasNext();) {
                SiteOfSale site = itr.next();

                if ((site.getLocation() != null) && (site.getLocation().distance(m_ptCurrent) <=
                        (site.getGeofenceRadius() + extra))) {
                    return site;
                }
            }
        }

        return null;
    }

    final Customer internalGetCustomer()
    {
        return m_config == null ? null : m_config.getCustomer();
    }

    /**
     * Returns the customer's alias of the given type from the cache, asking the server on a miss.
     * The monitor is held across the request, so concurrent callers wait instead of sending
     * duplicates; an unsuccessful reply is not cached and its payload is returned as is.
     */
    private CustomerAlias internalGetCustomerAlias(CustomerAlias.CustomerAliasType aliasType)
    {
        synchronized (m_mapCustomerAliases) {

            ServiceResponse serviceResponse = (ServiceResponse) m_mapCustomerAliases.get(aliasType);
            if (serviceResponse == null) {
                serviceResponse = PaymentsServiceProxy.getCustomerAlias(new GetCustomerAliasRequest(internalGetCustomerId(), aliasType));
                if (serviceResponse.isSuccessful()) {
                    m_mapCustomerAliases.put(aliasType, serviceResponse);
                }
            }

            return (CustomerAlias) serviceResponse.getPayload();
        }
    }

    /**
     * Returns an empty id rather than null when there is no customer, so requests built from it
     * never receive null.
     */
    final String internalGetCustomerId()
    {
        Customer customer = internalGetCustomer();
        return customer == null ? "" : customer.getId();
    }

    /**
     * Looks up an organization in m_mapOrgs, asking the server on a miss. A successful reply with
     * no organization stores a placeholder with id "-1", so that key answers null from then on
     * without another request; an unsuccessful reply is not cached and the next call asks again.
     */
    private Organization internalGetOrganization(String sOrgId)
    {
        Organization org;
        ServiceResponse serviceResponse;

        if (NullSafeUtils.isEmpty(sOrgId)) {
            org = null;
        } else {
            org = (Organization)m_mapOrgs.get(sOrgId);
            if (org != null) {
                if (org.getId().equals("-1")) {
                    org = null;
                }
            } else {
                serviceResponse = PaymentsServiceProxy.getOrganizationById(sOrgId);
                if (serviceResponse.isSuccessful()) {
                    org = (Organization)serviceResponse.getPayload();
                    if (org == null) {
                        org = new Organization();
                        org.setId("-1");
                    }

                    m_mapOrgs.put(sOrgId, org);
                }
            }
        }

        return org;
    }

    /**
     * Reports whether location is switched on in system settings, not whether a fix is available.
     */
    public static boolean isGpsEnabled(Context context)
    {
        boolean gpsEnabled;
        String providers;

        // From KitKat on, location_mode is read; a value of 0 means location is off, and a missing
        // setting counts as off.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                gpsEnabled = Settings.Secure.getInt(context.getContentResolver(), "location_mode") != 0;
            } catch (Settings.SettingNotFoundException e) {
                gpsEnabled = false;
            }
        } else {
            // Older releases list allowed providers in a string; any non-empty list counts as
            // enabled.
            providers = Settings.Secure.getString(context.getContentResolver(), "location_providers_allowed");
            gpsEnabled = NullSafeUtils.isNotEmpty(providers);
        }

        return gpsEnabled;
    }

    /**
     * Points the beacon scanner at the delivery staff for an order, or with null staff clears
     * m_deliveryStaff and gives the scanner an empty list. Without a scanner the call does
     * nothing, leaving m_deliveryStaff unchanged.
     */
    final void listenForDeliveryStaff(String sOrderId, Staff staff)
    {
        synchronized (m_locationScannerMutex) {
            if (m_locationScanner != null) {
                if (staff == null) {
                    m_deliveryStaff = null;
                    m_locationScanner.listenForStaff(new LinkedList(), m_callbacks);
                } else {
                    m_deliveryStaff = new LanternService$DeliveryStaff(this, sOrderId, staff);
                    m_locationScanner.listenForStaff(Arrays.asList(new Staff[]{staff}), m_callbacks);
                }

            }
        }
    }

    /**
     * Loads or reloads the shared caches in one of two modes, chosen by whether the config names
     * an organization. Organization mode loads that org with its sites and teams; customer mode
     * loads orgs, sites, teams, follow sets, groups and events near the current position.
     * m_dtStarted is set only on a valid reply, and notification counts are refreshed at the end
     * unless the reload was skipped.
     */
    final void loadStartupData()
    {
        ServiceResponse serviceResponse;
        Event event;
        MultiMap mapGroupEvents;

        // Example of the 18-hour window: after a load at 08:00, calls return early until 02:00 the
        // next day; a call at 03:00 clears the caches and reloads.
        if (m_dtStarted != null) {
            // reload at most every 18 hours
            if ((new Date(18L * 3600L * 1000L + m_dtStarted.getTime())).after(new Date())) {
                return;
            }

            // A reload starts from empty org, site, team and event caches and empty followed and
            // ignored sets. If the reload request fails, they stay empty until a later call retries.
            m_mapOrgs.clear();
            m_mapSites.clear();
            m_mapTeams.clear();
            m_mapTeamEvents.clear();
            m_mapEvents.clear();
            m_setFollowedTeamIds.clear();
            m_setIgnoredTeamIds.clear();
        }

        // Organization mode fills only orgs, sites and teams, and adds no events or followed
        // teams.
        if (NullSafeUtils.isNotEmpty(m_config.getOrganizationId())) {
            serviceResponse = PaymentsServiceProxy.getOrgDetails(new GetOrgDetailsRequest(m_config.getOrganizationId()));
            if (serviceResponse.isValid()) {
                m_org = ((GetOrgDetailsReply) serviceResponse.getPayload()).getOrg();
                m_mapOrgs.put(m_org.getId(), m_org);
                Identifiable.addAll(m_mapSites, ((GetOrgDetailsReply) serviceResponse.getPayload()).getSites());
                Identifiable.addAll(m_mapTeams, ((GetOrgDetailsReply) serviceResponse.getPayload()).getTeams());
                m_dtStarted = new Date();
            }
        } else {
            // getCurrentPosition(true) refreshes the position first, so the request carries the
            // device's current location when one is known.
            serviceResponse = PaymentsServiceProxy.getStartupData(new GetStartupDataRequest(internalGetCustomerId(), getCurrentPosition(true)));
            if (serviceResponse.isValid()) {
                Identifiable.addAll(m_mapOrgs, ((GetStartupDataReply) serviceResponse.getPayload()).getOrgs());
                Identifiable.addAll(m_mapSites, ((GetStartupDataReply) serviceResponse.getPayload()).getSites());
                Identifiable.addAll(m_mapTeams, ((GetStartupDataReply) serviceResponse.getPayload()).getTeams());

                if (((GetStartupDataReply) serviceResponse.getPayload()).getFollowedTeamIds() != null) {
                    m_setFollowedTeamIds.addAll(((GetStartupDataReply) serviceResponse.getPayload()).getFollowedTeamIds());
                }

                if (((GetStartupDataReply) serviceResponse.getPayload()).getIgnoredTeamIds() != null) {
                    m_setIgnoredTeamIds.addAll(((GetStartupDataReply) serviceResponse.getPayload()).getIgnoredTeamIds());
                }

                // Groups are kept only when the customer is a member, and are indexed by event id
                // so addTeamEvent can attach them to their events.
                mapGroupEvents = new MultiMap();
                synchronized (m_mapGroups) {
                    // m_mapGroups is replaced wholesale here; groups absent from this reply
                    // disappear from the cache.
                    m_mapGroups.clear();
                    Iterator<Group> groupItr = ((Collection<Group>) ((GetStartupDataReply) serviceResponse.getPayload()).getGroups()).iterator();
                    while (groupItr.hasNext()) {
                        Group g = groupItr.next();
                        if (g.isMember(internalGetCustomerId())) {
                            mapGroupEvents.putValue(g.getEventId(), g);
                            m_mapGroups.put(g.getId(), g);
                        }
                    }
                }

                Iterator<Event> eventItr = ((Collection<Event>) ((GetStartupDataReply) serviceResponse.getPayload()).getEvents()).iterator();
                while (eventItr.hasNext()) {
                    event = eventItr.next();
                    // Events with fewer than two team ids are skipped; only the first two ids are
                    // used, each side getting its own EventData.
                    if (CollectionUtils.size(event.getTeamIds()) > 1) {
                        addTeamEvent((String) event.getTeamIds().get(0),
                                (String) event.getTeamIds().get(1), event, mapGroupEvents);
                        addTeamEvent((String) event.getTeamIds().get(1),
                                (String) event.getTeamIds().get(0), event, mapGroupEvents);
                    }
                }

                m_dtStarted = new Date();
            }
        }
        // Runs without broadcasting, and also after a failed request.
        updateNotificationCounts(false);
    }

    /**
     * Sends the pickup order (a BASE64_ZIP_BSON Order) to the devices of its fulfillment location, on
     * the executor rather than the calling thread. Null or empty data is ignored.
     */
    final void pushOrder(final String sNewOrderId)
    {
        if (!NullSafeUtils.isEmpty(sNewOrderId)) {
            AndroidUtils.executor().submit(new PushOrderTask(this, sNewOrderId));
        }
    }

    /**
     * Registers geofences through Google Play services when the stored GeofenceConfig is missing,
     * not current, or forceData is set. The caller's thread blocks for up to 15 seconds while the
     * client connects.
     */
    final void setGeofences(boolean forceData)
    {
        GeofenceConfig config;
        LanternService$GeofenceCallbacks gpsCallbacks;

        synchronized (m_sitesMutex) {
            if (m_mapSites == null) {
                return;
            }
        }

        synchronized (m_gpsMutex) {
            // The config is read from the GEOFENCE_CONFIG preference document; a missing one is
            // replaced by an empty config, and a missing grid point set by an empty TreeSet, so
            // the callbacks get a non-null set.
            if ((config = (GeofenceConfig)BsonSerializer.fromDocument(PreferenceUtil.getDocument(
                    PreferenceUtil.PrefName.GEOFENCE_CONFIG, getApplicationContext()),
                    GeofenceConfig.class)) == null || !config.isCurrent() || forceData) {

                if (null == config) {
                    config = new GeofenceConfig();
                }

                if (null == config.getGridPoints()) {
                    config.setGridPoints(new TreeSet());
                }
                // 0 is ConnectionResult.SUCCESS; when Play services is unavailable nothing is
                // registered and the method returns without waiting.
                int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
                if (errorCode == 0) {

                    // The callbacks get both the client and the config; the failure listener only
                    // wakes the waiting thread.
                    gpsCallbacks = new LanternService$GeofenceCallbacks(this);
                    GoogleApiClient client = gpsCallbacks.client = new Builder(this).addConnectionCallbacks(gpsCallbacks)
                            .addOnConnectionFailedListener(new com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener() {
                                public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult)
                                {
                                    synchronized (m_gpsNotifier) {
                                        m_gpsNotifier.notifyAll();
                                    }
                                }
                            }).addApi(com.google.android.gms.location.LocationServices.API).build();
                    gpsCallbacks.config = config;
                    // connect is called while m_gpsNotifier is held, so a callback that notifies
                    // from another thread must wait until wait releases the monitor, and its
                    // notification cannot arrive before the wait starts. m_gpsMutex stays held
                    // through the wait.
                    synchronized (m_gpsNotifier) {
                        client.connect();

                        try {
                            // The wait ends on a notification or after 15 seconds; an interrupt is
                            // printed and the method returns.
                            m_gpsNotifier.wait(15000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

        }
    }

    /**
     * Cache clearing takes m_sitesMutex, and m_dtStarted is cleared with the caches, so the next
     * loadStartupData reloads them. The scanner is stopped and dropped under its own mutex, so a
     * later startScan builds a new one.
     */
    private void shutdown()
    {
        Log.d("LanternService", "Shutting down LanternService");

        // The event receiver is unregistered first so no further broadcasts reach it while the
        // caches are emptied.
        AndroidUtils.unregisterReceiver(this, m_eventReceiver);
        synchronized (m_sitesMutex) {
            m_mapOrgs.clear();
            m_mapSites.clear();
            m_mapTeams.clear();
            m_mapTeamEvents.clear();
            m_mapEvents.clear();
            m_setFollowedTeamIds.clear();
            m_setIgnoredTeamIds.clear();
            m_dtStarted = null;
        }

        synchronized (m_locationScannerMutex) {
            if (m_locationScanner != null) {
                m_locationScanner.shutdown();
                m_locationScanner = null;
            }
        }

        // stopSelf ends the service; a later onStartCommand starts with these caches empty.
        stopSelf();
    }

    /**
     * Called when startup work is not needed. It marks the service started, then shuts it down if
     * the RUNNING_ACTIVITIES preference holds no entries.
     */
    final void startupUnneeded(Intent intent)
    {
        m_bStarted = true;
        m_startupMutex.notifyAll();

        // The PrefName constant doubles as a process-wide lock, so other code that synchronizes on
        // it reads and writes the running-activity set in turn with this check.
        synchronized (PreferenceUtil.PrefName.RUNNING_ACTIVITIES) {

            StringSet set =
                    (StringSet) PreferenceUtil.getObject(PreferenceUtil.PrefName.RUNNING_ACTIVITIES,
                            getApplicationContext(), StringSet.class);
            if ((set == null) || CollectionUtils.isEmpty(set.getSetStrings())) {
                shutdown();
            }
        }
    }

    /**
     * Brings the cached conversation for a topic up to date and returns either the whole cached
     * reply or just the newly fetched messages. With nothing cached yet it loads the full
     * conversation through internalGetConversationForTopic; Java monitors are reentrant, so that
     * nested lock on m_mapConversationIds does not block.
     */
    final GetConversationReply updateConversationForTopic(Conversation.ConversationTopic topic, String sTopicId,
                                                          String participantId)
    {
        synchronized (m_mapConversationIds) {

            GetConversationReply reply;
            // Key example: a topic named X with id 42 gives "X42".
            String key = topic.name()+sTopicId;
            String sConversationId = (String) m_mapConversationIds.get(key);
            ServiceResponse conversationEvent;
            if (NullSafeUtils.isNotEmpty(sConversationId)) {
                conversationEvent = (ServiceResponse) m_mapConversations.get(sConversationId);
            } else {
                conversationEvent = null;
            }

            if ((null != conversationEvent) && conversationEvent.isValid()) {
                // The customer is asked to be added as a participant unless participantId is
                // SYSTEM, and only when the cached conversation is missing or lacks that
                // participant.
                boolean bAddParticpant = !NullSafeUtils.isEqual(participantId, "SYSTEM") &&
                        (null != conversationEvent.getPayload()) && (((GetConversationReply) conversationEvent.getPayload()).getConversation() == null
                        || (((GetConversationReply) conversationEvent.getPayload()).getConversation().getParticipant(participantId) == null));

                // Only messages after the date EventDataUtils.getLastMessage picks from the cached
                // messages for this customer are requested.
                Date dtLastMessage = EventDataUtils.getLastMessage(CollectionUtils.makeNotNull(((GetConversationReply) conversationEvent.getPayload())
                        .getMessages()).values(), internalGetCustomerId());
                ServiceResponse serviceResponse = PaymentsServiceProxy.getConversationMessagesSinceDate(new GetConversationMessagesSinceDateRequest(sConversationId, dtLastMessage, bAddParticpant));
                if (serviceResponse.isValid()) {
                    // A cached reply without a message map gets an empty one before merging.
                    if (((GetConversationReply) conversationEvent.getPayload()).getMessages() == null) {
                        ((GetConversationReply) conversationEvent.getPayload()).setMessages(new HashMap());
                    }

                    // New messages are merged by id, so a message already cached is replaced
                    // rather than duplicated.
                    Identifiable.addAll(((GetConversationReply) conversationEvent.getPayload()).getMessages(),
                            CollectionUtils.makeNotNull(((GetConversationReply) serviceResponse.getPayload())
                                    .getMessages()).values());
                    // When the participant was added and the server returned the conversation, the
                    // cached reply takes the new conversation and is returned whole; otherwise the
                    // caller gets only the new messages with no conversation.
                    if ((bAddParticpant) && (null != ((GetConversationReply) serviceResponse.getPayload()).getConversation())) {
                        ((GetConversationReply) conversationEvent.getPayload()).setConversation(
                                ((GetConversationReply) serviceResponse.getPayload()).getConversation());
                        reply = (GetConversationReply) conversationEvent.getPayload();
                    } else {
                        reply = new GetConversationReply((Conversation) null,
                                CollectionUtils.makeNotNull(((GetConversationReply) serviceResponse.getPayload())
                                        .getMessages()));
                    }
                } else {
                    // A failed fetch returns an empty reply and leaves the cache untouched.
                    reply = new GetConversationReply();
                }
            } else {
                conversationEvent = internalGetConversationForTopic(topic, sTopicId);
                // A first fetch that failed can carry no payload, which also yields an empty
                // reply.
                if (conversationEvent.getPayload() == null) {
                    reply = new GetConversationReply();
                } else {
                    reply = (GetConversationReply) conversationEvent.getPayload();
                }
            }

            return reply;
        }
    }

    /**
     * Refreshes the position with the default throttle value of 30000.
     */
    private void updateCurrentPosition()
    {
        updateCurrentPosition(30000);
    }

    /**
     * Refreshes m_ptCurrent unless Play services is unavailable, location is off, or the last
     * attempt is no older than timeout as measured by DateUtils.difference. A recent enough
     * GpsCache entry is used directly; otherwise a live client is connected and the cache fills in
     * if no fix arrives.
     */
    private void updateCurrentPosition(int timeout)
    {

        // This is the part where we will set up GPS

        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        if (errorCode != 0) {
            return;
        } else if (!isGpsEnabled(this)) {
            return;
        } else {
            synchronized (m_gpsMutex) {
                // Throttle: with timeout 30000, a second call inside that window returns at once
                // and keeps the current point.
                if ((m_dtLastGPSUpdate != null) && (DateUtils.difference(new Date(), m_dtLastGPSUpdate)
                    <= timeout)) {
                    return;
                } else {
                    // Stamped before connecting, so an attempt that fails still holds off the next
                    // one for the same window.
                    m_dtLastGPSUpdate = new Date();
                    GpsCache cache = (GpsCache) PreferenceUtil.getObject(PreferenceUtil.PrefName.GPS_CACHE,getApplicationContext(),
                                    GpsCache.class);
                    // The live client is used only when there is no cache or the cache is at least
                    // timeout old.
                    if ((cache == null) || (DateUtils.difference(new Date(), cache.getUpdatedTime()) >= timeout)) {
                        LanternService$LocationCallbacks gpsCallbacks = new LanternService$LocationCallbacks(this);
                        GoogleApiClient client = gpsCallbacks.client = (new Builder(this)).addConnectionCallbacks(gpsCallbacks)
                                .addOnConnectionFailedListener(new com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener() {
                                    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
                                        synchronized (m_gpsNotifier) {
                                            m_gpsNotifier.notifyAll();
                                        }
                                    }
                                }).addApi(com.google.android.gms.location.LocationServices.API).build();
                        synchronized (m_gpsNotifier) {
                            client.connect();
                            try {
                                // With a cache to fall back on the wait is 5 seconds; without one
                                // it is 10 seconds.
                                if (null != cache) {
                                    m_gpsNotifier.wait(5000L);
                                } else {
                                    m_gpsNotifier.wait(10000L);
                                }
                            } catch (InterruptedException interruptedException) {
                                interruptedException.printStackTrace();
                            }

                            // The cached point is used only when no position is known at all after
                            // the wait.
                            if ((null == m_ptCurrent) && (null != cache)) {
                                m_ptCurrent = cache.getLocation();
                            }
                        }

                        Log.d("LanternService GPS", "Location updated to: " + m_ptCurrent);
                    } else {
                        Log.d("LanternService GPS", "Using cached Location");
                        // The cache is recent enough, so its point replaces m_ptCurrent without
                        // connecting.
                        m_ptCurrent = cache.getLocation();
                    }
                }
            }
        }
    }

    /**
     * Updates the cached group and broadcasts the change for the primary team's side.
     */
    private void updateGroup(Group group)
    {
        updateGroup(group, true);
    }

    /**
     * Writes an updated group into every EventData of its event, in both indexes, then stores it
     * in m_mapGroups. Example: for event E between A and B with primary team A, both sides under E
     * are updated and get a customer group if needed, but only A's side is broadcast when
     * bBroadcast is true.
     */
    final void updateGroup(Group updatedGroup, boolean bBroadcast)
    {

        // The member list is trimmed before the group is copied into any EventData.
        updatedGroup.trimGroupMembers();

        SiteOfSale meetingSite;

        // The meeting site is resolved before m_teamsMutex is taken; internalGetSiteById may ask
        // the server for it.
        if (NullSafeUtils.isNotEmpty(updatedGroup.getVenueSiteId())) {
            meetingSite = internalGetSiteById(updatedGroup.getVenueSiteId());
        } else {
            meetingSite = null;
        }

        synchronized (m_teamsMutex) {

            List listEvents = (List) m_mapEvents.get(updatedGroup.getEventId());

            for (Iterator eventIter = CollectionUtils.makeNotNull(listEvents).iterator();
                 eventIter.hasNext();) {

                EventData data = (EventData) eventIter.next();

                data.updateGroup(updatedGroup);


                if (null != meetingSite) {
                    data.mapGroupMeetingLocations.put(meetingSite.getId(), meetingSite);
                }

                addMyGroup(data);

                if (bBroadcast && NullSafeUtils.isEqual(updatedGroup.getPrimaryTeamId(), data.team.getId())) {
                    broadcastEventChange(data);
                }

                // A team's list can hold EventData objects other than those under the event id,
                // because getEventDataForGroup appends to one index while matching in the other,
                // so the same event is updated here as well.
                Iterator teamEventIter = CollectionUtils.makeNotNull((List) m_mapTeamEvents.get(data.team.getId())).iterator();
                while (teamEventIter.hasNext()) {

                    EventData e = (EventData) teamEventIter.next();

                    if (e.event.getId().equals(data.event.getId())) {
                        e.updateGroup(updatedGroup);
                        if (null != meetingSite) {
                            e.mapGroupMeetingLocations.put(meetingSite.getId(), meetingSite);
                        }
                    }

                    // addMyGroup runs on every entry of the team's list, not only the matching
                    // event.
                    addMyGroup(e);
                }
            }
        }

        // Stored last, under the map's own monitor, after the event indexes are updated.
        synchronized (m_mapGroups) {
            m_mapGroups.put(updatedGroup.getId(), updatedGroup);
        }
    }

    /**
     * Replaces the unread counts with the server's group counts, keeping only groups in
     * m_mapGroups. An invalid reply or missing group counts leaves the old counts; the broadcast,
     * when asked for, is sent either way.
     */
    final void updateNotificationCounts(boolean bBroadcast)
    {
        ServiceResponse serviceResponse = PaymentsServiceProxy.getNotificationCounts(internalGetCustomerId());

        if (serviceResponse.isValid()
                && ((CustomerNotificationCounts) serviceResponse.getPayload()).getGroupCounts() != null) {
            synchronized (m_mapGroupNotificationCounts) {

                m_mapGroupNotificationCounts.clear();

                Iterator itr = ((CustomerNotificationCounts) serviceResponse.getPayload()).
                        getGroupCounts().entrySet().iterator();

                Map.Entry e;
                while (itr.hasNext()) {
                    e = (Map.Entry) itr.next();
                    // Counts for groups not in m_mapGroups are dropped; each count is narrowed to
                    // int.
                    if (m_mapGroups.containsKey(e.getKey())) {
                        m_mapGroupNotificationCounts.put(e.getKey(),
                                (int) ((ExpirableNotificationCount) e.getValue()).getCount());
                    }
                }
            }
        }

        if (bBroadcast) {
            broadcastNotificationCountsChanged();
        }
    }

    /**
     * Makes sure the config customer exists on the server when it has no id yet; a customer that
     * already has an id returns true at once. The customer is looked up by third-party id, updated
     * or created, and the device is linked to it by a CUSTOMER_ID alias. The only false result
     * comes from a failed put.
     */
    final boolean validateCustomer()
    {
        boolean success = true;
        if (!NullSafeUtils.isNotEmpty(m_config.getCustomer().getId()))
        {
            ServiceResponse servResponse =
                    PaymentsServiceProxy.getCustomerByThirdPartyId
                            (m_config.getCustomer().getThirdPartyId());
            Customer cust = null;
            if (servResponse.isValid())
            {
                cust = (Customer) servResponse.getPayload();
            }

            boolean bChanged;
            // No server record found: the config customer is created as it stands.
            if (cust == null)
            {
                bChanged = true;
            } else
            {
                bChanged = false;
                // Non-empty names and email from the config win over the server record: config
                // first name Ann against server Anne sets the record's name to Ann and marks a
                // change.
                if (NullSafeUtils.isNotEmpty(m_config.getCustomer().getFirstName())
                        && !NullSafeUtils.isEqual(m_config.getCustomer().getFirstName(), cust.getFirstName()))
                {
                    cust.setFirstName(m_config.getCustomer().getFirstName());
                    bChanged = true;
                }

                if (NullSafeUtils.isNotEmpty(m_config.getCustomer().getLastName())
                        && !NullSafeUtils.isEqual(m_config.getCustomer().getLastName(), cust.getLastName()))
                {
                    cust.setLastName(m_config.getCustomer().getLastName());
                    bChanged = true;
                }

                if (NullSafeUtils.isNotEmpty(m_config.getCustomer().getEmail())
                        && !NullSafeUtils.isEqual(m_config.getCustomer().getEmail(), cust.getEmail()))
                {
                    cust.setEmail(m_config.getCustomer().getEmail());
                    bChanged = true;
                }

                // After the merge the server record, with its id, is assigned into the config
                // customer.
                m_config.getCustomer().assign(cust);
            }

            if (bChanged)
            {
                m_config.getCustomer().setActive(true);
                // A customer still without an id gets a create time before the put.
                if (NullSafeUtils.isEmpty(m_config.getCustomer().getId()))
                {
                    m_config.getCustomer().setCreateTime(new Date());
                }

                servResponse = PaymentsServiceProxy.putCustomer(new PutCustomerRequest(m_config.getCustomer()));

                // A failed put or empty reply returns false before any device alias is written.
                if (!servResponse.isSuccessful() || (servResponse.getPayload() == null))
                {
                    return false;
                }

                m_config.getCustomer().setId(((PutCustomerReply) servResponse.getPayload()).getCustomerId());
            }
            // Links this device to the customer id whether or not anything changed; the reply is
            // not checked.
            PaymentsServiceProxy.putDeviceAlias(getDevice(),
                    new DeviceAlias(getDevice().getDeviceId(), DeviceAliasType.CUSTOMER_ID, m_config.getCustomer().getId()));
        }

        return success;
    }

    /**
     * Decides whether the device is at a site and, on first success, prepares on-site data:
     * delivery listening, enter-site reporting, locations, products, ticket and scanning.
     * bVerifyClosest picks the nearest site at any distance; otherwise the site must lie within
     * its geofence radius plus 200.
     */
    final boolean validateOnSite(boolean bVerifyClosest)
    {
        boolean onSite;

        if (m_site != null)
        {
            onSite = true;
        } else
        {
            // Position is refreshed with the default throttle before the site search.
            updateCurrentPosition();//update the current position

            if (bVerifyClosest)
            {
                m_site = internalGetClosestSite();//check for the closest site
            } else
            {
                // Example: with a 150 radius, a device 320 away is accepted because 320 is within
                // 150 + 200.
                m_site = internalGetCurrentSite(200);//else check for the current site
            }

            if (m_site == null)
            {
                // No site: scanning stops and m_site stays null, so the next call searches again.
                stopScan();
                onSite = false;
            } else
            {
                // Delivery-staff listening is reset off this thread; it has effect only when a
                // scanner already exists.
                AndroidUtils.executor().execute(new Runnable() {
                    public void run() {
                        listenForDeliveryStaff(null, null);
                    }
                });

                AndroidUtils.executor().execute(new CustomerEnterSiteTask(this));

                // The site's disk cache entries are keyed by the hashed site id.
                final String sSiteKey = m_hashTool.hash(m_site.getId());

                // Locations, products and the ticket lookup run at once on the executor, keyed by
                // the hashed site id.
                Future<?> f_listLocations = AndroidUtils.executor().submit(new LoadLocationsTask(this, sSiteKey));

                Future<?> f_listProducts = AndroidUtils.executor().submit(new LoadProductsTask(this, sSiteKey));

                Future f_ticket = AndroidUtils.executor().submit(new TicketForCurrentEventCall(this));

                // A failure in any of the three tasks is swallowed, so scanning still starts and
                // the method still reports on-site.
                try
                {
                    // Both loads are awaited before m_mapLocations is read and startScan runs,
                    // since startScan does nothing while m_mapLocations is null.
                    f_listLocations.get();
                    f_listProducts.get();

                    GetTicketForCurrentEventReply loc = (GetTicketForCurrentEventReply) f_ticket.get();
                    // The ticket location is set only when the reply names a location id.
                    if ((loc != null) && NullSafeUtils.isNotEmpty(loc.getLocationId()))
                    {
                        m_ticketLocation = (Location) m_mapLocations.get(loc.getLocationId());
                    }
                } catch (Exception ex)
                {
                }

                startScan();
                onSite = true;
            }
        }
        return onSite;
    }

    /**
     * Blocks the caller until startup finishes or 32 seconds pass. The flag is set afterwards even
     * on timeout, so once the first wait ends later calls return at once.
     */
    private void waitForStartup()
    {
        synchronized (m_startupMutex) {

            if (!m_bStarted) {
                try {
                    m_startupMutex.wait(32000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                m_bStarted = true;
            }

        }
    }

    // Adds a group led by the customer when the event has none of theirs
    public void addMyGroup(EventData eventData)
    {
        // The new group has no id and no venue type, and its leader is copied from the event's
        // customer and marked as going.
        if (eventData.getMyGroup() == null)
        {
            GroupMember leader = new GroupMember();

            leader.setCustomerId(eventData.customer.getId());
            leader.setFirstName(eventData.customer.getFirstName());
            leader.setLastName(eventData.customer.getLastName());
            leader.setGoing(true);

            // The leader's phone comes from the PHONE_NUMBER alias, which may trigger a server
            // request; without an alias the phone stays unset.
            CustomerAlias alias = internalGetCustomerAlias(CustomerAlias.CustomerAliasType.PHONE_NUMBER);
            if (alias != null)
            {
                leader.setPhoneNumber(alias.getAlias());
            }

            Group g = new Group();

            g.setLeader(leader);
            g.setEventId(eventData.getId());
            g.setPrimaryTeamId(eventData.team.getId());
            g.setVenueType(null);

            eventData.collGroups.add(g);
        }
    }

    /**
     * Verifies a phone-number code with the server. On success the cached PHONE_NUMBER alias, if
     * any, is marked verified so later alias lookups see it without another request.
     */
    public ServiceResponse checkVerificationCode(String sCode)
    {
        waitForStartup();
        synchronized (m_mapCustomerAliases) {

            ServiceResponse resp =
                    PaymentsServiceProxy.verifyCustomerAlias(new VerifyCustomerAliasRequest(internalGetCustomerId(),
                            sCode, CustomerAlias.CustomerAliasType.PHONE_NUMBER));

            if (resp.isValid() && ((BasicReply) resp.getPayload()).isSuccess()) {

                ServiceResponse aliasResp = (ServiceResponse) m_mapCustomerAliases.get(CustomerAlias.CustomerAliasType.PHONE_NUMBER);
                if ((aliasResp != null) && aliasResp.isValid()) {
                    ((CustomerAlias) aliasResp.getPayload()).setVerified(true);
                }
            }

            return resp;

        }
    }

    /**
     * Completes a payment for the current customer, overwriting the payment's customer id. Returns
     * null with no config, no customer id, or an invalid reply.
     */
    public CompletePaymentReply completePayment(CompletePaymentRequest request)
    {
        waitForStartup();

        CompletePaymentReply payload = null;

        if ((this.m_config != null) && (!NullSafeUtils.isEmpty(this.internalGetCustomerId())))
        {

            request.getPayment().setCustomerId(this.internalGetCustomerId());

            ServiceResponse response = PaymentsServiceProxy.completePayment(request);

            if (response.isValid())
            {
                payload = (CompletePaymentReply) response.getPayload();
            }

        }

        return payload;
    }

    /**
     * Converts a potential site into a real site and caches the result by id; returns null on an
     * invalid reply. It does not wait for startup.
     */
    public ConvertPotentialSiteReply convertPotentialSite(PotentialSite potentialSite)
    {

        ServiceResponse response = PaymentsServiceProxy.convertPotentialSite(new ConvertPotentialSiteRequest(potentialSite));
        SiteOfSale site;

        if (response.isValid())
        {
            site = ((ConvertPotentialSiteReply)response.getPayload()).getSite();
            if (site != null)
            {
                synchronized (m_sitesMutex)
                {
                    m_mapSites.put(site.getId(), site);
                }
            }

            return (ConvertPotentialSiteReply) response.getPayload();
        } else
        {
            return null;
        }
    }

    /**
     * Turns group notifications on or off for the customer. A null group gets a 500 response
     * without a request; on success the local member flag changes and the group is rebroadcast
     * through updateGroup. A customer not in the group leaves the local group unchanged.
     */
    public ServiceResponse enableNotificationsForGroup(Group group, boolean enabled)
    {
        waitForStartup();

        if (group == null)
        {
            return new ServiceResponse((Object) null, 500, "");
        } else
        {
            ServiceResponse resp = PaymentsServiceProxy.enableNotificationsForGroup(internalGetCustomerId(), group.getId(), enabled);
            if (resp.isValid() && ((BasicReply) resp.getPayload()).isSuccess())
            {
                GroupMember member = group.getMember(internalGetCustomerId());
                if (member != null)
                {
                    member.setNotifications(enabled);
                    updateGroup(group);
                }
            }
            return resp;
        }
    }

    /**
     * Follows a team on the server and updates local follow state under m_teamsMutex. A team
     * without cached events gets its next event fetched and filed for both sides; a team with
     * cached events has them marked followed.
     */
    public ServiceResponse followTeam(String sTeamId)
    {
        waitForStartup();

        synchronized (m_teamsMutex) {

            //get the response after posting the teamid and customerid.
            ServiceResponse serviceRes = PaymentsServiceProxy.followTeam(new FollowTeamRequest(internalGetCustomerId(), sTeamId));

            if (serviceRes.isValid() && ((BasicReply) serviceRes.getPayload()).isSuccess()) {
                m_setFollowedTeamIds.add(sTeamId);

                List events = (List) m_mapTeamEvents.get(sTeamId);
                if (CollectionUtils.isEmpty(events)) {
                    // Only a reply with both an event and an opponent is used.
                    ServiceResponse response = PaymentsServiceProxy.getNextEventForTeam(sTeamId);
                    if (response.isValid()) {
                        GetNextEventForTeamReply reply = (GetNextEventForTeamReply) response.getPayload();
                        if (reply.getEvent() != null && reply.getOpponent() != null) {
                            Team teamUs;

                            if (reply.getSite() != null) {
                                // Site, org and opponent are cached first so addTeamEvent can
                                // resolve them.
                                m_mapSites.put(reply.getSite().getId(), reply.getSite());
                            }

                            if (reply.getOrg() != null) {
                                m_mapOrgs.put(reply.getOrg().getId(), reply.getOrg());
                            }

                            // The followed team itself has to be in m_mapTeams already, for its
                            // home site lookup and for addTeamEvent.
                            teamUs = (Team) m_mapTeams.get(sTeamId);
                            m_mapTeams.put(reply.getOpponent().getId(), reply.getOpponent());
                            if (NullSafeUtils.isNotEmpty(teamUs.getHomeSiteId())) {
                                // Called for its side effect of caching the home site that
                                // addTeamEvent reads.
                                internalGetSiteById(teamUs.getHomeSiteId());
                            }

                            // Empty group maps mean these entries start with only the customer
                            // group addMyGroup adds. The followed flag comes out true for this
                            // team, since its id is already in m_setFollowedTeamIds.
                            addTeamEvent(sTeamId, reply.getOpponent().getId(), reply.getEvent(), new MultiMap());
                            addTeamEvent(reply.getOpponent().getId(), sTeamId, reply.getEvent(), new MultiMap());
                        }
                    }
                } else {
                    Iterator iEvents = events.iterator();

                    while (iEvents.hasNext()) {
                        EventData eventData = (EventData) iEvents.next();

                        eventData.followed = true;
                    }
                }
            }

            return serviceRes;
        }
    }

    public SiteOfSale getClosestSite()
    {
        waitForStartup();

        return internalGetClosestSite();
    }

    public ServiceResponse getConversationForTopic(Conversation.ConversationTopic conversatioTopic, String sTopicId)
    {
        waitForStartup();

        return internalGetConversationForTopic(conversatioTopic, sTopicId);
    }

    // Returns the cached messages of a conversation sent after the given date
    public GetConversationReply getConversationMessagesAfterDate(Conversation.ConversationTopic topic,
                                                                 String topicId, Date messageDate)
    {
        synchronized (m_mapConversationIds) {
            String mapKey = topic.name()+topicId;
            String convoId = (String) m_mapConversationIds.get(mapKey);
            ServiceResponse servRes;

            if (NullSafeUtils.isNotEmpty(convoId)) {
                servRes = (ServiceResponse) m_mapConversations.get(convoId);
            } else {
                servRes = null;
            }

            GetConversationReply reply;

            // Filters the cached messages only; no request is made, and an uncached topic gives a
            // reply with no messages.
            if ((servRes != null) && servRes.isValid()) {
                List msgs = new ArrayList();
                Iterator iConMsg =
                        (CollectionUtils.makeNotNull(((GetConversationReply) servRes.getPayload()).getMessages()).values()).iterator();

                while (iConMsg.hasNext()) {
                    ConversationMessage message = (ConversationMessage) iConMsg.next();

                    // Strictly after: a message sent exactly at messageDate is left out.
                    if (message.getSentTime().after(messageDate)) {
                        msgs.add(message);
                    }
                }

                reply = new GetConversationReply(null, msgs);
            } else {
                reply = new GetConversationReply(null);
            }

            return reply;
        }
    }

    /**
     * Asks for the customer's card in the given charge environment, or returns a 500 response when
     * there is no config or customer id.
     */
    public ServiceResponse getCreditCard(ChargeEnvironment env) {
        waitForStartup();

        return m_config != null && !NullSafeUtils.isEmpty(internalGetCustomerId()) ?
                PaymentsServiceProxy.getCreditCardForCustomer(internalGetCustomerId(), env) : new ServiceResponse((Object) null, 500, "");
    }

    /**
     * Refreshes with the given throttle value, then returns the position, which may be unchanged.
     */
    public GridPoint getCurrentPosition(int timeout)
    {
        updateCurrentPosition(timeout);
        return m_ptCurrent;
    }

    /**
     * With bForceUpdate false no location work happens and the last known position is returned,
     * possibly null.
     */
    public GridPoint getCurrentPosition(boolean bForceUpdate)
    {
        if (bForceUpdate) {
            updateCurrentPosition();
        }

        return m_ptCurrent;
    }

    /**
     * extaPadding widens every site's geofence radius in the containment test.
     */
    public SiteOfSale getCurrentSite(int extaPadding)
    {
        waitForStartup();

        return internalGetCurrentSite(extaPadding);
    }

    public Customer getCustomer()
    {
        waitForStartup();

        return internalGetCustomer();
    }

    /**
     * Same cache as internalGetCustomerAlias, but returns the whole response, failures included;
     * failures are not cached.
     */
    public ServiceResponse getCustomerAlias(CustomerAlias.CustomerAliasType alias)
    {
        waitForStartup();
        synchronized (m_mapCustomerAliases) {

            ServiceResponse resp = (ServiceResponse) m_mapCustomerAliases.get(alias);
            if (resp == null) {
                resp = PaymentsServiceProxy.getCustomerAlias(new GetCustomerAliasRequest(internalGetCustomerId(),
                        alias));
                if (resp.isSuccessful()) {
                    m_mapCustomerAliases.put(alias, resp);
                }
            }

            return resp;
        }
    }

    /**
     * Returns the customer's home site, fetching it once and caching it in both m_customerHomeSite
     * and m_mapSites. An invalid reply returns null and the next call asks again. It does not wait
     * for startup.
     */
    public SiteOfSale getCustomerHomeSite()
    {
        SiteOfSale siteOfSale;
        ServiceResponse serviceResponse;

        synchronized (m_sitesMutex) {
            if (null != m_customerHomeSite) {
                siteOfSale = m_customerHomeSite;
            } else {
                serviceResponse = PaymentsServiceProxy.getCustomerHomeSite((new
                        GetCustomerHomeSiteRequest(internalGetCustomerId())));
                if (serviceResponse.isValid()) {
                    m_customerHomeSite = (SiteOfSale) serviceResponse.getPayload();
                    m_mapSites.put(m_customerHomeSite.getId(), m_customerHomeSite);
                }

                siteOfSale = m_customerHomeSite;
            }
        }

        return siteOfSale;
    }

    /**
     * Returns the section with the highest positive score, or null. Ranks that score zero are
     * removed during the scan; ties keep the first in key order because only a strictly higher
     * score wins. Scores 3, 0 and 5 pick the third and drop the second.
     */
    public Section getDetectedSection()
    {
        synchronized (m_mapRankedSections) {
            Iterator it = m_mapRankedSections.values().iterator();

            int maxRank = 0;
            LanternService$SectionRank rank;
            int points;
            Section section = null;

            while (it.hasNext()) {
                rank = (LanternService$SectionRank) it.next();

                points = rank.score();
                if (points == 0) {
                    it.remove();
                } else if (points > maxRank) {
                    section = rank.section;
                    maxRank = points;

                }
            }

            return section;
        }
    }

    /**
     * Builds the device record once: the Android id as device id, the InstanceID token as
     * subscriber id and the app version code. A failure to get the token is printed and leaves the
     * subscriber id null.
     */
    public Device getDevice()
    {

        String regKey;
        Device device = null;

        if (this.m_device != null) {
            device = this.m_device;
        } else {
            this.m_device = new Device();
            regKey = null;

            String androidId =
                    Settings.Secure.getString(this.getContentResolver(),
                            Settings.Secure.ANDROID_ID);

            try {
                InstanceID instanceId = InstanceID.getInstance(this);
                regKey =
                        instanceId.getToken("YOUR_GCM_SENDER_ID",
                                "GCM", null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            this.m_device.setDeviceId(androidId);
            this.m_device.setType(DeviceType.ANDROID);
            this.m_device.setSubscriberId(regKey);
            this.m_device.setVersion(AndroidUtils.getVersionCode(this));
            device = this.m_device;
        }
        return device;
    }

    /**
     * Fetches everything needed to show a group's event and merges it into the caches. The team
     * becomes followed and not ignored, the group is stored, and the returned EventData is the
     * newly built one even when a cached match absorbed the group. Returns null when the reply is
     * invalid or has no team.
     */
    public EventData getEventDataForGroup(String sGroupId)
    {
        waitForStartup();

        ServiceResponse response = PaymentsServiceProxy.getEventDataForGroup(sGroupId, internalGetCustomerId());
        EventData data;

        if (response.isValid() && (((GetEventDataForGroupReply) response.getPayload()).getTeam() != null)) {
            GetEventDataForGroupReply reply = (GetEventDataForGroupReply) response.getPayload();
            // A single-item group list, so the meeting locations come from this group only.
            List<Group> groups = CollectionUtils.asArrayList(new Group[] { reply.getGroup() });

            synchronized (m_sitesMutex) {
                if (reply.getEventSite() != null) {
                    m_mapSites.put(reply.getEventSite().getId(), reply.getEventSite());
                }

                if (reply.getHomeSite() != null) {
                    m_mapSites.put(reply.getHomeSite().getId(), reply.getHomeSite());
                }

                if (reply.getMeetingSite() != null) {
                    m_mapSites.put(reply.getMeetingSite().getId(), reply.getMeetingSite());
                }
            }

            data = new EventData(internalGetCustomer(), reply.getTeam(), reply.getOrg(), reply.getEventSite(),
                    reply.getHomeSite(), reply.getEvent(), reply.getOpponent(), groups, getMeetingLocations(groups), true);
            synchronized (m_teamsMutex) {
                if (reply.getOrg() != null) {
                    m_mapOrgs.put(reply.getOrg().getId(), reply.getOrg());
                }

                m_setFollowedTeamIds.add(reply.getTeam().getId());
                m_setIgnoredTeamIds.remove(reply.getTeam().getId());
                m_mapTeams.put(reply.getTeam().getId(), reply.getTeam());

                // Matching uses CollectionUtils.get against each index separately; a list with no
                // match gets the new entry appended, and a match receives the group, the followed
                // flag and the meeting locations instead.
                List teamEvents = CollectionUtils.getMultiMapList(reply.getTeam().getId(), m_mapTeamEvents);
                EventData match = (EventData) CollectionUtils.get(teamEvents, data);
                if (match == null) {
                    teamEvents.add(data);
                } else {
                    match.addGroup(reply.getGroup());
                    match.followed = true;
                    match.mapGroupMeetingLocations.putAll(data.mapGroupMeetingLocations);
                }

                List events = CollectionUtils.getMultiMapList(reply.getEvent().getId(), m_mapEvents);
                match = (EventData) CollectionUtils.get(events, data);
                if (match == null) {
                    events.add(data);
                } else {
                    match.addGroup(reply.getGroup());
                    match.followed = true;
                    match.mapGroupMeetingLocations.putAll(data.mapGroupMeetingLocations);
                }
            }

            synchronized (m_mapGroups) {
                m_mapGroups.put(reply.getGroup().getId(), reply.getGroup());
            }
        } else {
            data = null;
        }

        return data;
    }

    /**
     * Returns the team's cached event with the earliest start, events with no start counting as
     * earliest. Finished events are not filtered here, unlike getFirstValidEvent, and no startup
     * wait is made.
     */
    public EventData getEventDataForTeam(String sTeamId)
    {

        synchronized (m_teamsMutex) {
            List events = (List) m_mapTeamEvents.get(sTeamId);
            EventData nextEvent = (EventData) CollectionUtils.getSmallest(events,
                    new Comparator<EventData>() {
                        public int compare(EventData d1, EventData d2)
                        {
                            Date dt1 = d1.event.getEventStart();
                            Date dt2 = d2.event.getEventStart();

                            if (null == dt1) {
                                return (null == dt2) ? 0 : -1;
                            }
                            return (null == dt2) ? 1 : dt1.compareTo(dt2);
                        }
                    });

            return nextEvent;
        }
    }

    /**
     * Returns ticket info for an event from cache or server; only successful responses are cached.
     */
    public ServiceResponse getEventTicketInfo(String sEventId)
    {
        waitForStartup();

        // The mutex is per event and per cache, through the TICKET_INFO prefix, so different
        // events and different caches do not block each other.
        synchronized (ConcurrencyUtils.getMutex("TICKET_INFO" + sEventId)) {

            ServiceResponse resp = (ServiceResponse) m_mapTicketInfo.get(sEventId);
            if (resp == null) {
                resp = PaymentsServiceProxy.getEventTicketInfo(sEventId);
                if (resp.isSuccessful()) {
                    m_mapTicketInfo.put(sEventId, resp);
                }
            }

            return resp;
        }
    }

    /**
     * Same per-event caching as getEventTicketInfo, under its own WEATHER mutex.
     */
    public ServiceResponse getEventWeather(String sEventId)
    {
        waitForStartup();

        synchronized (ConcurrencyUtils.getMutex("WEATHER" + sEventId)) {

            ServiceResponse resp = (ServiceResponse) m_mapWeather.get(sEventId);
            if (resp == null) {
                //request for weather
                resp = PaymentsServiceProxy.getEventWeather(sEventId);
                if (resp.isSuccessful()) {
                    m_mapWeather.put(sEventId, resp);
                }
            }

            return resp;
        }
    }

    /**
     * Asks for an open order of the customer at the current site and, when one exists, starts
     * listening for its delivery staff. Returns null when off-site, without a customer or on an
     * invalid reply.
     */
    public GetExistingOrderActivityReply getExistingOrderActivity()
    {

        waitForStartup();

        GetExistingOrderActivityReply reply = null;

        if ((null != m_site) && (null != internalGetCustomer())) {
            ServiceResponse servResponse =
                    PaymentsServiceProxy.getExistingOrderActivity(new GetExistingOrderActivityRequest(internalGetCustomerId(), m_site.getId()));
            if (servResponse.isValid()) {
                if (((GetExistingOrderActivityReply) servResponse.getPayload()).getOrder() != null) {
                    // A null delivery staff in the reply clears any staff listening.
                    listenForDeliveryStaff(((GetExistingOrderActivityReply) servResponse.getPayload()).getOrder().getId(),
                            ((GetExistingOrderActivityReply) servResponse.getPayload()).getDeliveryStaff());
                }

                reply = (GetExistingOrderActivityReply) servResponse.getPayload();
            }
        }

        return reply;
    }

    /**
     * Returns the earliest cached event for the team that has not finished, or null. The team's
     * cached list is sorted and pruned in place, so finished events leave m_mapTeamEvents for
     * good. It takes no lock itself; getFollowedTeams and getPotentialTeams call it under
     * m_teamsMutex.
     */
    public EventData getFirstValidEvent(String sTeamId)
    {
        List nextEvents = (List) m_mapTeamEvents.get(sTeamId);

        if (CollectionUtils.isEmpty(nextEvents)) {
            return null;
        } else {
            Collections.sort(nextEvents,
                    new Comparator<EventData>() {
                        public int compare(EventData o1, EventData o2)
                        {
                            Date dtStart1 = o1.event.getEventStart();
                            Date dtStart2 = o2.event.getEventStart();

                            if (null == dtStart1) {
                                return (null == dtStart2) ? 0 : -1;
                            }
                            return (null == dtStart2) ? 1 : dtStart1.compareTo(dtStart2);
                        }
                    });

            Date today = new Date();

            EventData ev;

            // drop events that have already finished
            for(Iterator evIter = nextEvents.iterator(); evIter.hasNext();) {

                ev = (EventData)evIter.next();
                if (null != ev.event) {
                    // Finished means 4 hours after activity end, or when that is absent 6 hours
                    // after the start: an event starting 13:00 with no activity end is dropped
                    // after 19:00.
                    if (null != ev.event.getActivityEnd()) {
                        if (today.after(DateUtils.addHours(ev.event.getActivityEnd(), 4))) {
                            evIter.remove();
                        }
                    } else if (null != ev.event.getEventStart()) {
                        if (today.after(DateUtils.addHours(ev.event.getEventStart(), 6))) {
                            evIter.remove();
                        }
                    }
                } else {
                    // Entries without an event are dropped; an event with neither date is kept.
                    evIter.remove();
                }
            }

            EventData firstEvent = (EventData)CollectionUtils.getFirst(nextEvents);

            return firstEvent;
        }
    }

    /**
     * Returns one EventData per followed team: its next valid event, or a placeholder with the
     * team, its org and home site. loadStartupData runs first, so this call can trigger the
     * 18-hour reload.
     */
    public List getFollowedTeams()
    {

        waitForStartup();
        loadStartupData();

        List fTeams = new ArrayList();

        synchronized (m_teamsMutex) {

            if (m_mapTeams != null) {
                Iterator teamId = m_setFollowedTeamIds.iterator();
                while (teamId.hasNext()) {
                    String sTeamId = (String) teamId.next();

                    EventData e = getFirstValidEvent(sTeamId);
                    if (null != e) {
                        fTeams.add(e);
                    } else {
                        // A followed team not in m_mapTeams is left out. The org and site lookups
                        // may ask the server while m_teamsMutex is held.
                        Team team = (Team) m_mapTeams.get(sTeamId);
                        if (team != null) {
                            fTeams.add(new EventData(internalGetCustomer(), team,
                                    internalGetOrganization(team.getOrgId()), null,
                                    internalGetSiteById(team.getHomeSiteId()), null, null, null, null, true));
                        }
                    }
                }
            }

            return fTeams;
        }

    }

    /**
     * Returns the primary team's EventData for each cached group the customer belongs to, marking
     * it followed, and keeps it only when it has active groups. Locks m_teamsMutex and then the
     * group map, in the same order as getInviteEvents.
     */
    public List getGroupEvents()
    {
        List groups = new ArrayList();

        synchronized (m_teamsMutex) {

            synchronized (m_mapGroups) {
                Iterator groupsItr = m_mapGroups.values().iterator();
                while (groupsItr.hasNext()) {
                    Group group = (Group) groupsItr.next();
                    if (group.isMember(internalGetCustomerId())) {
                        EventData eventToFollow = null;
                        Iterator groupIter = CollectionUtils.makeNotNull((List) m_mapEvents.get(group.getEventId())).iterator();
                        while (groupIter.hasNext()) {
                            EventData event = (EventData) groupIter.next();
                            if (NullSafeUtils.isEqual(event.team.getId(), group.getPrimaryTeamId())) {
                                eventToFollow = event;
                                event.followed = true;
                                break;
                            }
                        }

                        if ((eventToFollow != null) && eventToFollow.hasActiveGroups()) {
                            groups.add(eventToFollow);
                        }
                    }
                }
            }

            return groups;

        }
    }

    /**
     * Returns an image as a Bitmap through the disk cache keyed by the hashed type name and id.
     * When olderThan is given and the cached file is stale against it, the image is fetched and
     * stored with olderThan; otherwise the cached bytes are read. A failed refresh leaves no data.
     */
    public Bitmap getImage(ImageType imageType, String imageId, Date olderThan)
    {

        byte[] data = null;
        String key = m_hashTool.hash(NullSafeUtils.toEnumName(imageType) + imageId);
        boolean bRefresh = false;

        // One mutex per key, so two requests for the same image do not both fetch it.
        synchronized (ConcurrencyUtils.getMutex(key)) {
            if (olderThan != null) {
                bRefresh = m_imageCache.isStale(key, olderThan);
                if (bRefresh) {
                    ServiceResponse resp = PaymentsServiceProxy.getImage(new GetImageRequest(imageType, imageId));
                    if (resp.isSuccessful() && (resp.getPayload() != null)) {
                        data = ((GetImageReply) resp.getPayload()).getData();
                        m_imageCache.putFile(key, data, olderThan);
                    }
                }
            }

            if (!bRefresh && (olderThan != null)) {
                data = m_imageCache.getFile(key);
            }

            return AndroidUtils.toBitmap(data);

        }

    }
    /**
     * Returns events with open invites: groups of at least two where the customer is a member but
     * not the leader, has not answered and has never viewed the group. Each maps to the EventData
     * of the group's primary team.
     */
    public List getInviteEvents()
    {

        List invites = new ArrayList();

        synchronized (m_teamsMutex) {
            synchronized (m_mapGroups) {
                Iterator groupIter = m_mapGroups.values().iterator();
                while (groupIter.hasNext()) {
                    Group group = (Group) groupIter.next();
                    if (group.size() >= 2) {
                        GroupMember me = group.getMember(internalGetCustomerId());
                        // The leader test compares object identity with group.getLeader().
                        if ((me != null) && (me.getRsvpTime() == null) && (me != group.getLeader()) && me.isMember() && (me.getLastViewedTime() == null)) {
                            EventData eventToFollow = null;
                            Iterator eventItr = CollectionUtils.makeNotNull((List) m_mapEvents.get(group.getEventId())).iterator();
                            while (eventItr.hasNext()) {
                                EventData event = (EventData) eventItr.next();
                                if (NullSafeUtils.isEqual(event.team.getId(), group.getPrimaryTeamId())) {
                                    eventToFollow = event;
                                    break;
                                }
                            }

                            if (eventToFollow != null) {
                                invites.add(eventToFollow);
                            }
                        }
                    }
                }
            }

            return invites;
        }
    }


    /**
     * Returns unfollowed principal league teams whose home site is cached, as EventData with
     * followed false. The league list is fetched once; home sites missing from the cache are
     * fetched together in one request. Every failure path answers 500 with the message Timeout.
     * Example: three teams, one followed and one whose unknown home site the site fetch cannot
     * supply, give one entry.
     */
    public ServiceResponse getLeagueTeams()
    {
        waitForStartup();

        synchronized (m_sitesMutex) {
            if (null == m_mapSites) {
                return new ServiceResponse((Object) null, 500, "Timeout");
            }
        }

        ServiceResponse serviceResponse;
        Iterator teamItr;

        if (m_mapLeagueTeams == null) {

            serviceResponse = PaymentsServiceProxy.getLeagueTeams();
            if (serviceResponse.isValid()) {
                m_mapLeagueTeams = new HashMap();
                GetLeagueTeamsReply reply = (GetLeagueTeamsReply) serviceResponse.getPayload();
                // A TreeSet keeps each missing site id once even when several teams share a home
                // site.
                Set<String> siteIds = new TreeSet();

                synchronized(m_sitesMutex) {
                    for (teamItr = CollectionUtils.makeNotNull(reply.getTeams()).iterator();
                         teamItr.hasNext();) {
                        Team team = (Team) teamItr.next();

                        m_mapLeagueTeams.put(team.getId(), team);

                        if (NullSafeUtils.isNotEmpty(team.getHomeSiteId()) && !m_mapSites.containsKey(team.getHomeSiteId())) {
                            siteIds.add(team.getHomeSiteId());
                        }
                    }
                }

                if (!siteIds.isEmpty()) {
                    serviceResponse = PaymentsServiceProxy.getSitesOfSaleByIds(siteIds);
                    if (serviceResponse.isValid()) {
                        synchronized (m_sitesMutex) {
                            for (Iterator siteIter = CollectionUtils.makeNotNull(((GetSitesOfSaleByIdsReply) serviceResponse.getPayload()).getSitesOfSale()).iterator(); siteIter.hasNext(); ) {
                                SiteOfSale site = (SiteOfSale) siteIter.next();
                                m_mapSites.put(site.getId(), site);
                            }
                        }
                    }
                }
            }
        }

        if (m_mapLeagueTeams == null) {
            return new ServiceResponse((Object) null, 500, "Timeout");
        } else {

            List<EventData> teams = new ArrayList(m_mapLeagueTeams.size());
            synchronized (m_teamsMutex) {
                synchronized (m_sitesMutex) {
                    for (Iterator teamIter = m_mapLeagueTeams.values().iterator(); teamIter.hasNext(); ) {
                        Team team = (Team) teamIter.next();
                        // All league teams are copied into m_mapTeams, followed or not, so later
                        // lookups by team id succeed.
                        m_mapTeams.put(team.getId(), team);
                        if (!m_setFollowedTeamIds.contains(team.getId())) {
                            SiteOfSale site = (SiteOfSale) m_mapSites.get(NullSafeUtils.makeNotNull(team.getHomeSiteId()));
                            if ((site != null) && team.isPrincipal()) {
                                teams.add(new EventData(internalGetCustomer(), team, null, null, site, null, null, null, null, false));
                            }
                        }
                    }
                }
            }

            ServiceResponse teamsResponse = new ServiceResponse(teams, 200, "");
            return teamsResponse;
        }
    }

    /**
     * Looks up a location by id among the current site's locations.
     */
    public Location getLocationById(String locationId)
    {
        return (Location) m_mapLocations.get(locationId);
    }

    /**
     * With an empty id returns how many groups have counts, not their sum; otherwise that group's
     * count. Counts {g1: 3, g2: 1} give 2 for an empty id and 3 for g1.
     */
    public int getNotificationCountForGroup(String groupId)
    {
        waitForStartup();
        synchronized (m_mapGroupNotificationCounts) {
            int count = NullSafeUtils.isEmpty(groupId) ? m_mapGroupNotificationCounts.size() :
                    NullSafeUtils.toInteger((Integer) m_mapGroupNotificationCounts.get(groupId));
            return count;
        }
    }

    /**
     * Returns the event at the site the device is on, within geofence radius plus 200: a cached
     * EventData whose event site matches, else one built from the server's next event for the
     * site. Returns null off-site or when the reply is invalid.
     */
    public EventData getOnSiteEvent()
    {

        EventData result = null;
        waitForStartup();

        SiteOfSale site = internalGetCurrentSite(200);
        if (site != null)   //you are currently on a site
        {

            // The request is sent before the cache is checked, and its reply is used only when the
            // cache has no match.
            ServiceResponse response = PaymentsServiceProxy.getNextEventForSite(site.getId());
            Iterator eventDataIter;


            synchronized (m_teamsMutex)
            {
                // The iteration runs over a HashMap, so when several cached entries match, which
                // one returns is not fixed; either team's side of an event may come back.
                eventDataIter = m_mapEvents.values().iterator();

                while (eventDataIter.hasNext())
                {
                    Iterator eventIter =
                            (CollectionUtils.makeNotNull((List) eventDataIter.next())).iterator();

                    EventData event;
                    while (eventIter.hasNext()) // iterate till you find the event for that site
                    {
                        if ((event = (EventData) eventIter.next()).eventSite != null
                                && NullSafeUtils.isEqual(event.eventSite.getId(), site.getId()))
                        {
                            return event;
                        }
                    }
                }
            }

            if (response.isValid())
            {
                Team homeTeam = null;
                Team opponent = null;
                SiteOfSale homeSite = null;
                Iterator teamItr =
                        CollectionUtils.makeNotNull(((GetNextEventForSiteReply) response.getPayload())
                                .getTeams()).iterator();

                while (teamItr.hasNext())
                {
                    Team team = (Team) teamItr.next();
                    // A team whose home site is this site becomes the home team, and the first
                    // other team the opponent; once an opponent is set, every later team is taken
                    // as home. Teams [X from elsewhere, Y based here] give home Y and opponent X.
                    if ((opponent != null)
                            || NullSafeUtils.isEqual(team.getHomeSiteId(),
                            site.getId()))
                    {
                        homeSite = site;
                        homeTeam = team;
                    } else
                    {
                        opponent = team;
                    }
                }

                // homeSite stays null when no team was taken as home here.
                result = new EventData(internalGetCustomer(), homeTeam, ((GetNextEventForSiteReply)
                        response.getPayload()).getOrg(), site, homeSite,
                        ((GetNextEventForSiteReply) response.getPayload()).getEvent(),
                        opponent, null, null, true);
            }
        }
        return result;
    }

    /**
     * Returns the customer's orders, asking with an empty site id; an empty list when there is no
     * customer or the reply is invalid.
     */
    public List getOrderHistory() {

        waitForStartup();

        if (internalGetCustomer() == null) {
            return new LinkedList();
        }

        ServiceResponse serviceResponse = PaymentsServiceProxy.getOrdersForCustomerAtSite
                (new GetOrdersForCustomerAtSiteRequest(internalGetCustomerId(), ""));

        return serviceResponse.isValid() ?
                CollectionUtils.makeNotNull(((GetOrdersReply) serviceResponse.getPayload()).getOrders()) :
                (new LinkedList());
    }


    /**
     * Returns the org with the first cached site and team, or null outside organization mode. With
     * several sites or teams, which comes first follows HashMap order.
     */
    public OrgDetails getOrgDetails()
    {
        waitForStartup();

        if (m_org == null) {
            return null;
        } else {
            synchronized (m_sitesMutex) {
                return new OrgDetails(m_org, (SiteOfSale) CollectionUtils.getFirst(m_mapSites.values()),
                        (Team) CollectionUtils.getFirst(m_mapTeams.values()));
            }
        }
    }

    public Organization getOrganization(String orgId)
    {
        waitForStartup();

        return internalGetOrganization(orgId);
    }

    /**
     * Asks the server for potential group sites near location for the team; an invalid reply or no
     * sites gives an empty list. It does not wait for startup.
     */
    public List getPotentialSites(GridPoint location, String sTeamId)
    {
        ServiceResponse serviceResponse = PaymentsServiceProxy.getPotentialGroupSites(new
                GetPotentialGroupSitesRequest(location,
                0, sTeamId));

        return serviceResponse.isValid()
                && ((GetPotentialGroupSitesReply)
                serviceResponse.getPayload()).getSites() != null ?
                ((GetPotentialGroupSitesReply) serviceResponse.getPayload()).getSites() : new ArrayList<PotentialSite>();
    }

    /**
     * Suggests up to 10 principal teams the customer neither follows nor ignores, nearest first.
     * Each is its next valid event, or a placeholder that needs both a cached home site and a
     * cached org.
     */
    public List getPotentialTeams()
    {
        waitForStartup();

        List possibleTeams = new ArrayList();

        synchronized (m_teamsMutex) {

            if (m_mapTeams == null) {
                return possibleTeams;
            }

            synchronized (m_sitesMutex) {


                Iterator teamIter = m_mapTeams.values().iterator();
                while (teamIter.hasNext()) {
                    Team team = (Team) teamIter.next();
                    if (!m_setFollowedTeamIds.contains(team.getId()) && !m_setIgnoredTeamIds.contains(team.getId()) && team.isPrincipal()) {
                        EventData e = getFirstValidEvent(team.getId());
                        if (null != e) {
                            possibleTeams.add(e);
                        } else {
                            SiteOfSale site = (SiteOfSale) m_mapSites.get(NullSafeUtils.makeNotNull(team.getHomeSiteId()));
                            Organization org = (Organization) m_mapOrgs.get(NullSafeUtils.makeNotNull(team.getOrgId()));
                            if ((site != null) && (org != null)) {
                                possibleTeams.add(new EventData(internalGetCustomer(), team, org, null, site, null, null, null, null, false));
                            }
                        }
                    }
                }
            }
        }

        if (!possibleTeams.isEmpty()) {
            // Position is refreshed with the throttle value 600000, so a fix from the last several
            // minutes is reused rather than waiting for a new one.
            updateCurrentPosition(600000);
            if (m_ptCurrent != null) {
                Collections.sort(possibleTeams, new DistanceComparator(m_ptCurrent));
            } else {
                // Without a position the candidates keep HashMap order before the cut to 10.
                System.err.println("Current location unknown - returning garbage!");
            }

            // keep the 10 closest teams
            possibleTeams = possibleTeams.subList(0, Math.min(10, possibleTeams.size()));
        }

        return possibleTeams;
    }

    // Returns the site's products that are available at the given location
    public ServiceResponse getProductsForLocation(String locId)
    {
        waitForStartup();

        if ((null != m_site) && (null != m_listProducts)) {
            ServiceResponse serviceResponse =
                    PaymentsServiceProxy.getAvailableMenuForLocation(new GetAvailableMenuForLocationRequest(m_site.getId(), locId));

            List products = new ArrayList(m_listProducts.size());

            if (serviceResponse.isValid()) {
                // Availability is indexed by product id; products without an entry are left out.
                Map productConfs = AvailableProduct.toMap(((GetAvailableMenuForLocationReply) serviceResponse.getPayload()).getAvailableProducts());

                Iterator prodItr = m_listProducts.iterator();
                while (prodItr.hasNext()) {
                    Product product = (Product) prodItr.next();
                    AvailableProduct prodConf = (AvailableProduct) productConfs.get(product.getId());
                    if (prodConf != null) {
                        // Each product is duplicated before the location's config is applied, so
                        // the cached m_listProducts stays unchanged.
                        Product customizedProduct = product.duplicate();
                        customizedProduct.setProductConfig(prodConf);
                        products.add(customizedProduct);
                    }
                }

                serviceResponse = new ServiceResponse(products, 200, "");
            } else {
                serviceResponse = new ServiceResponse((Object) null, 500, "");
            }

            return serviceResponse;
        } else {
            return new ServiceResponse((Object) null, 500, "");
        }
    }

    /**
     * Returns the order progress labels, adding ARRIVING only when a scanner exists and the device
     * can use it. startScan runs first so a scanner can exist when on a site with locations.
     */
    public List getProgressSteps()
    {
        waitForStartup();
        startScan();

        synchronized (m_locationScannerMutex) {
            return (null != m_locationScanner) && m_locationScanner.isDeviceCapable(this) ?
                    CollectionUtils.asArrayList(new String[] { "ORDERED", "STARTED", "OUT FOR DELIVERY", "ARRIVING" }) :
                    CollectionUtils.asArrayList(new String[] { "ORDERED", "STARTED", "OUT FOR DELIVERY" });
        }
    }

    /**
     * Returns the live cached list, or a new empty list for an unknown section; changes to a
     * returned live list change the cache. getSeatsForRow behaves the same for rows.
     */
    public List getRowsForSection(String sSectionId)
    {
        List rows = (List) m_mapRows.get(sSectionId);
        return rows == null ? new ArrayList() : rows;
    }

    public List getSeatsForRow(String sRowId)
    {
        List seats = (List) m_mapSeats.get(sRowId);
        return seats == null ? new ArrayList() : seats;
    }

    /**
     * m_listSections is final and starts as an ArrayList, so the live list itself is returned.
     */
    public List getSections()
    {
        return (m_listSections == null ? new ArrayList() : m_listSections);
    }

    public SiteOfSale getSiteById(String sSiteId)
    {
        waitForStartup();

        return internalGetSiteById(sSiteId);
    }

    /**
     * Same per-event caching as getEventTicketInfo, under its own SPONSORS mutex.
     */
    public ServiceResponse getSponsorsForEvent(String sEventId)
    {
        waitForStartup();

        synchronized (ConcurrencyUtils.getMutex("SPONSORS" + sEventId)) {

            ServiceResponse resp = (ServiceResponse) m_mapSponsors.get(sEventId);
            if (resp == null) {
                resp = PaymentsServiceProxy.getSponsorsForEvent(new GetSponsorsForEventRequest(sEventId));
                if (resp.isSuccessful()) {
                    m_mapSponsors.put(sEventId, resp);
                }
            }

            return resp;
        }
    }

    /**
     * Builds EventData for each scheduled event of a team whose site is known, without adding them
     * to m_mapTeamEvents. Sites from the reply are cached; orgs and opponents are only used to
     * build the entries. An invalid reply answers 500 with Timeout.
     */
    public ServiceResponse getTeamSchedule(Team team)
    {
        waitForStartup();

        ServiceResponse serviceResponse = PaymentsServiceProxy.getScheduleForTeam(team.getId(), internalGetCustomerId());

        if (serviceResponse.isValid())
        {
            Iterator evenItr;


            Map mapOrgs =
                    Identifiable.toMap(((GetScheduleForTeamReply)serviceResponse.getPayload()).getOrgs());
            synchronized(m_sitesMutex)
            {
                Identifiable.addAll(m_mapSites, ((GetScheduleForTeamReply)serviceResponse.getPayload()).getSites());

                Map opponentMap =
                        Identifiable.toMap(((GetScheduleForTeamReply)serviceResponse.getPayload()).getOpponents());
                // Groups are indexed by event id so each entry gets its own event's groups, or an
                // empty list.
                MultiMap mapEventGroups = new MultiMap();
                for (Group group : (List<Group>) CollectionUtils.makeNotNull
                        (((GetScheduleForTeamReply)serviceResponse.getPayload()).getGroups()))
                {
                    mapEventGroups.putValue(group.getEventId(), group);
                }

                SiteOfSale homeSite = null;
                if (NullSafeUtils.isNotEmpty(team.getHomeSiteId()))
                {
                    // internalGetSiteById may make a network call while m_sitesMutex is
                    // held.
                    homeSite = internalGetSiteById(team.getHomeSiteId());
                }

                List<EventData> eventsDataList = new ArrayList();
                evenItr = (CollectionUtils.makeNotNull(((GetScheduleForTeamReply)
                        serviceResponse.getPayload()).getEvents())).iterator();

                while (evenItr.hasNext())
                {
                    Event event = (Event) evenItr.next();
                    // Events at a site not in m_mapSites, even after the reply's sites were added,
                    // are left out.
                    SiteOfSale siteOfSale = (SiteOfSale) m_mapSites.get(event.getSiteId());
                    if (siteOfSale != null)
                    {
                        Organization org;
                        Collection groups;

                        // The org is taken by the site's org id first, then by the event's org id;
                        // when neither is in the reply, org stays null.
                        org = (Organization) mapOrgs.get(NullSafeUtils.makeNotNull(siteOfSale.getOrgId()));
                        if (org == null)
                        {
                            org = (Organization) mapOrgs.get(NullSafeUtils.makeNotNull(event.getOrgId()));
                        }


                        groups = mapEventGroups.get(event.getId());
                        if (groups == null)
                        {
                            groups = new ArrayList();
                        }

                        // The opponent is the reply team whose id event.getOpponentId gives for
                        // this team.
                        EventData eData = new EventData(internalGetCustomer(), team, org, siteOfSale,
                                homeSite, event, (Team) opponentMap.get(NullSafeUtils
                                .makeNotNull(event.getOpponentId(team.getId()))), groups, getMeetingLocations(groups),
                                m_setFollowedTeamIds.contains(team.getId()));

                        addMyGroup(eData);
                        eventsDataList.add(eData);
                    }
                }

                return new ServiceResponse(eventsDataList, 200, "");
            }

        }

        return new ServiceResponse((Object) null, 500, "Timeout");
    }

    public Location getTicketLocation()
    {
        waitForStartup();
        return m_ticketLocation;
    }

    /**
     * Adds the team to the ignored set after the server agrees; it stays in the followed set if it
     * was there.
     */
    public ServiceResponse ignoreTeam(String teamId)
    {
        waitForStartup();
        synchronized (m_teamsMutex) {

            ServiceResponse serviceResponse = PaymentsServiceProxy.ignoreTeam(new IgnoreTeamRequest(internalGetCustomerId(), teamId));
            if (serviceResponse.isValid() && ((BasicReply) serviceResponse.getPayload()).isSuccess()) {
                m_setIgnoredTeamIds.add(teamId);
            }

            return serviceResponse;
        }
    }

    /**
     * Returns the conversation reply for a topic, fetching it on a miss. A valid reply with a
     * conversation is cached by key and id; a valid reply without one maps the key to "NONE",
     * whose shared entry is built with a null payload, so later calls get that entry without
     * asking again. Invalid replies are not cached.
     */
    public ServiceResponse internalGetConversationForTopic(Conversation.ConversationTopic conversationTopic, String topicId)
    {
        waitForStartup();

        synchronized (m_mapConversationIds) {

            String sMapKey = conversationTopic.name() + topicId;

            String convoId = (String)m_mapConversationIds.get(sMapKey);
            ServiceResponse servResponse = null;

            if (NullSafeUtils.isNotEmpty(convoId))
            {
                servResponse = (ServiceResponse) m_mapConversations.get(convoId);
            }

            if (servResponse == null)
            {
                servResponse =
                        PaymentsServiceProxy.getConversationForTopic(new GetConversationForTopicRequest(conversationTopic,
                                topicId));
                if (servResponse.isValid())
                {
                    if (((GetConversationReply) servResponse.getPayload()).getConversation() != null)
                    {
                        m_mapConversationIds.put(sMapKey,
                                ((GetConversationReply) servResponse.getPayload()).getConversation().getId());

                        m_mapConversations.put(((GetConversationReply) servResponse.getPayload()).getConversation().getId(), servResponse);
                    } else
                    {
                        m_mapConversationIds.put(sMapKey, "NONE");
                        m_mapConversations.put("NONE", new ServiceResponse(null));
                    }
                }
            }

            return servResponse;
        }
    }

    // Unknown site ids are cached with the id "-1" so they are not requested again
    public SiteOfSale internalGetSiteById(String sSiteId)
    {
        SiteOfSale result;

        if (NullSafeUtils.isEmpty(sSiteId)) {
            result = null;

        } else {
            // The lock is held only to read and later write the map; the server request runs
            // without it, so other site access is not held up.
            synchronized (m_sitesMutex) {
                result = (SiteOfSale)m_mapSites.get(sSiteId);
            }

            if (result != null) {
                if (result.getId().equals("-1")) {
                    result = null;
                }

            } else {
                ServiceResponse serviceResponse = PaymentsServiceProxy.getSiteOfSaleById(sSiteId);

                // A successful reply with no site stores the "-1" placeholder under the requested
                // id; an unsuccessful one stores nothing, so the next call asks again.
                if (serviceResponse.isSuccessful()) {
                    result = (SiteOfSale)serviceResponse.getPayload();
                    if (result == null) {
                        result = new SiteOfSale();
                        result.setId("-1");
                    }

                    synchronized (m_sitesMutex) {
                        m_mapSites.put(sSiteId, result);
                    }
                }
            }
        }

        return result;
    }

    /**
     * True only when on a site, with a customer, and the server's reply is valid and reports
     * success.
     */
    public boolean isOrderInProgressAtCurrentSite()
    {
        waitForStartup();

        boolean bInProgress = false;

        if ((null != m_site) && (null != internalGetCustomer())) {
            ServiceResponse servResponse =
                    //sending as service request the customer id and site id.
                    PaymentsServiceProxy.isOrderInProgress(new GetExistingOrderActivityRequest(internalGetCustomerId(), m_site.getId()));
            if (servResponse.isValid()) {
                bInProgress = ((BasicReply) servResponse.getPayload()).isSuccess();
            }
        }

        return bInProgress;
    }


    /**
     * Returns true when there is no current site, else the site's own setting.
     */
    public boolean isShowCurrency()
    {
        return m_site != null ? m_site.isShowCurrency() : true;
    }

    /**
     * Leaves a group on the server and, on success, marks the local member as not going, stamps
     * the leave time and the RSVP time if none, then rebroadcasts via updateGroup. The local group
     * is untouched when the customer is not in it.
     */
    public ServiceResponse leaveGroup(Group group)
    {
        waitForStartup();
        ServiceResponse resp =
                PaymentsServiceProxy.leaveGroup(internalGetCustomerId(), group.getId());
        if (resp.isValid() && ((BasicReply) resp.getPayload()).isSuccess())
        {
            GroupMember member = group.getMember(internalGetCustomerId());
            if (member != null)
            {
                member.setGoing(false);
                member.setLeftGroupTime(new Date());
                if (member.getRsvpTime() == null)
                {
                    member.setRsvpTime(new Date());
                }
                updateGroup(group);
            }
        }
        return resp;
    }

    /**
     * Sends the group's meeting details and caches the group the server returns as its payload,
     * with a broadcast.
     */
    public ServiceResponse modifyGroupMeeting(Group group)
    {
        waitForStartup();

        ServiceResponse servResponse = PaymentsServiceProxy.modifyGroupMeeting(new ModifyGroupMeetingRequest(group.getId(),
                internalGetCustomerId(), group.getVenueType(), group.getVenueSiteId(), group.getMeetingLocation(), group.getMeetingTime()));
        if (servResponse.isValid()) {
            updateGroup((Group) servResponse.getPayload(), true);
        }

        return servResponse;
    }

    /**
     * Sends the member change and caches the group the server returns, with a broadcast.
     */
    public ServiceResponse modifyGroupMembers(ModifyGroupMembersRequest request) {
        waitForStartup();

        ServiceResponse servResponse = PaymentsServiceProxy.modifyGroupMembers(request);
        if (servResponse.isValid())
        {
            updateGroup((Group)servResponse.getPayload(), true);
        }

        return servResponse;
    }

    /**
     * Each bind gets a new LanternServiceBinder over this service.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        return new LanternServiceBinder(this);
    }

    /**
     * Starts work only when a config with a customer is loaded, the intent has no true FORCE_STOP
     * extra and an API key is set; otherwise it shuts the service down. Startup continues in
     * StartupTask on the shared executor, so this returns at once.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId)
    {
        Log.d("LanternService", "Service starting");

        // The config is read once per service instance; a null read is retried on the next start.
        if ((m_config == null) ) {
            m_config = (LanternConfig) BsonSerializer.fromDocument(PreferenceUtil.getDocument(PreferenceUtil.PrefName.CLIENT_CONFIG,
                    this), LanternConfig.class);
            // A new process (after a boot, or for a geofence) has not run Lantern.initialize.
            if ((m_config != null) && NullSafeUtils.isEmpty(PaymentsServiceProxy.API_KEY)) {
                PaymentsServiceProxy.API_KEY = m_config.getApiKey();
            }
        }

        if ((m_config != null) && (m_config.getCustomer() != null) && !AndroidUtils.getIntentBooleanExtra(intent, forceStop) && !NullSafeUtils.isEmpty(PaymentsServiceProxy.API_KEY)) {
            if (this.m_handler == null) {
                this.m_handler = new Handler();
            }

            // The domain enum name is published as the domain system property.
            System.setProperty("domain", NullSafeUtils.toEnumName(this.m_config.getDomain()));
            if (this.m_locCache == null) {
                // Cache directory: the storage path, the domain name and a slash; each cache is
                // created once per instance.
                this.m_locCache = new DiskCache(AndroidUtils.getStoragePath() + this.m_config.getDomain().name() + "/", "custom_locations", 104857600L);
            }

            if (this.m_productCache == null) {
                this.m_productCache = new DiskCache(AndroidUtils.getStoragePath() + this.m_config.getDomain().name() + "/", "products", 104857600L);
            }

            if (this.m_imageCache == null) {
                this.m_imageCache = new DiskCache(AndroidUtils.getStoragePath() + this.m_config.getDomain().name() + "/", "images", 62914560L);
            }

            AndroidUtils.init(this);
            AndroidUtils.executor().execute(new StartupTask(this, intent));

            return super.onStartCommand(intent, flags, startId);
        } else
        {
            shutdown();
            return super.onStartCommand(intent, flags, startId);
        }
    }

    /**
     * Places an order as the customer from the app at the current site. The order is stamped with
     * the customer id, time, CUSTOMER initiator and APP method, its void time is cleared and it is
     * trimmed. Returns null off-site, without a customer or on an invalid reply.
     */
    public PlaceOrderReply placeOrder(Order order) {
        waitForStartup();

        if ((null == m_site) || (getCustomer() == null)) {
            return null;
        } else {
            // A customer location on the order becomes the ticket location, taken from the site's
            // locations.
            if (NullSafeUtils.isNotEmpty(order.getCustomerLocationId())) {
                m_ticketLocation = (Location) m_mapLocations.get(order.getCustomerLocationId());
            }

            order.setCustomerId(getCustomer().getId());
            order.setInitiatedTime(new Date());
            order.setInitiator(Order.OrderInitiator.CUSTOMER);
            order.setInitiatorMethod(Order.InitiatorMethod.APP);
            order.setVoidTime(null);
            order.trim();


            ServiceResponse servResponse = PaymentsServiceProxy.placeOrder(new PlaceOrderRequest(order, this.getDevice()));

            return servResponse.isValid() ? (PlaceOrderReply)servResponse.getPayload() : null;
        }
    }

    /**
     * Posts a message and, when accepted, adds it to the cached conversation by id so cached reads
     * include it. Only a cached valid conversation with a message map is updated.
     */
    public ServiceResponse putConversationMessage(ConversationMessage conversationMessage) {
        waitForStartup();

        ServiceResponse serviceResponse = PaymentsServiceProxy.putConversationMessage(conversationMessage);


        if (serviceResponse.isValid())
        {
            synchronized (m_mapConversationIds) {
                ServiceResponse servResponse =
                        (ServiceResponse) m_mapConversations.get(conversationMessage.getConversationId());
                if ((servResponse != null) && servResponse.isValid() && ((GetConversationReply) servResponse.getPayload()).getMessages() != null)
                {
                    ((GetConversationReply) servResponse.getPayload()).getMessages().put(conversationMessage.getId(), conversationMessage);
                }
            }
        }

        return serviceResponse;
    }

    /**
     * Saves a custom site and caches the server's copy; returns null on an invalid reply. The
     * server request runs while m_sitesMutex is held.
     */
    public SiteOfSale putCustomSite(SiteOfSale siteOfSale) {
        synchronized (m_sitesMutex) {
            ServiceResponse serviceResponse = PaymentsServiceProxy.putCustomSiteOfSale(siteOfSale);
            if (serviceResponse.isValid()) {
                m_mapSites.put(((SiteOfSale) serviceResponse.getPayload()).getId(), serviceResponse.getPayload());
                return (SiteOfSale) serviceResponse.getPayload();
            }
        }
        return null;
    }

    /**
     * Saves an alias; on success the cache holds a 200 response wrapping the alias passed in, not
     * the server's reply.
     */
    public ServiceResponse putCustomerAlias(CustomerAlias customerAlias) {
        waitForStartup();

        synchronized (m_mapCustomerAliases) {
            ServiceResponse servResponse = PaymentsServiceProxy.putCustomerAlias(new PutCustomerAliasRequest(customerAlias));
            if (servResponse.isSuccessful()) {
                m_mapCustomerAliases.put(customerAlias.getAliasType(), new ServiceResponse(customerAlias, 200, ""));
            }

            return servResponse;
        }
    }

    /**
     * Saves the home site; on a valid reply the server's id and time zone are written onto the
     * passed site, which is cached and becomes m_customerHomeSite.
     */
    public void putCustomerHomeSite(SiteOfSale site) {
        synchronized (m_sitesMutex) {

            ServiceResponse servResponse = PaymentsServiceProxy.putCustomerHomeSite(new
                    PutCustomerHomeSiteRequest(internalGetCustomerId(), site));
            if (servResponse.isValid()) {
                site.setId(((PutCustomerHomeSiteReply) servResponse.getPayload()).getSiteId());
                site.setTimeZoneId(((PutCustomerHomeSiteReply) servResponse.getPayload()).getTimeZoneId());
                m_mapSites.put(site.getId(), site);
                m_customerHomeSite = site;
            }
        }
    }

    /**
     * Records whether the customer is going with a group. A null group gets a 500 response; on
     * success the local member is updated, its RSVP time set the first time, and the group
     * rebroadcast.
     */
    public ServiceResponse putGoingWithGroup(Group group, boolean going, String reason) {
        waitForStartup();

        ServiceResponse servResponse;
        if (group == null) {
            servResponse = new ServiceResponse((Object) null, 500, "");
        } else {
            servResponse = PaymentsServiceProxy.putGoingWithGroup(internalGetCustomerId(), group.getId(), going, reason);
            if (servResponse.isValid()) {
                if (((BasicReply) servResponse.getPayload()).isSuccess()) {
                    GroupMember member = group.getMember(internalGetCustomerId());
                    if (member != null) {
                        member.setGoing(going);
                        if (member.getRsvpTime() == null) {
                            member.setRsvpTime(new Date());
                        }

                        updateGroup(group);
                    }
                }
            }
        }
        return servResponse;
    }

    public ServiceResponse putGroup(Group group) {
        return putGroup(group, true);
    }

    /**
     * Saves a group and, when valid, gives it the server's id before caching it, so a new group is
     * stored under its real id.
     */
    public ServiceResponse putGroup(Group group, boolean bBroadcast) {
        waitForStartup();

        ServiceResponse servResponse = PaymentsServiceProxy.putGroup(new PutGroupRequest(group, internalGetCustomerId()));
        if (servResponse.isValid())//if service response was successful from the backend.
        {
            group.setId(((PutGroupReply) servResponse.getPayload()).getGroupId());
            updateGroup(group, bBroadcast); //update the cached group
        }

        return servResponse;
    }

    /**
     * Sets the ticket location locally at once and tells the server only when on a site; the reply
     * is not checked.
     */
    public void putTicketLocation(Location location)
    {
        waitForStartup();

        m_ticketLocation = location;
        if (m_site != null)
        {
            PaymentsServiceProxy.putTicketForCurrentEvent(new PutTicketForCurrentEventRequest(internalGetCustomerId(),
                    m_site.getId(), location.getId()));
        }
    }

    /**
     * Starts a group on the server and caches the group from the reply with a broadcast.
     */
    public ServiceResponse startGroup(Group group)
    {
        waitForStartup();


        ServiceResponse serviceResponse = PaymentsServiceProxy.startGroup(new StartGroupRequest(group, internalGetCustomerId()));


        if (serviceResponse.isValid()) {
            updateGroup((Group) serviceResponse.getPayload(), true);
        }

        return serviceResponse;
    }

    /**
     * Needs a site and its locations. The scanner is created once with the site's organization,
     * and each call hands it the current locations again.
     */
    public void startScan() {

        if ((null != m_site) && (null != m_mapLocations)) {

            synchronized (m_locationScannerMutex) {

                if (m_locationScanner == null) {

                    m_locationScanner = new BeaconScanner(getApplication(), internalGetOrganization(m_site.getOrgId()));

                }

                m_locationScanner.listenForLocations(m_mapLocations.values(), m_callbacks);
            }
        }
    }

    /**
     * Stops scanning but keeps the scanner; shutdown is where it is released.
     */
    public void stopScan() {
        synchronized (m_locationScannerMutex) {
            if (m_locationScanner != null) {
                m_locationScanner.stopScan();
            }
        }
    }

    /**
     * Unfollows a team and removes it from the ignored set too. On success the followed flag is
     * cleared on each of the team's events and on every EventData filed under the same event id,
     * so unfollowing A also clears the flag on B's side of a shared event.
     */
    public ServiceResponse unfollowTeam(String teamId) {
        waitForStartup();

        synchronized (m_teamsMutex) {

            ServiceResponse serviceResponse = PaymentsServiceProxy.unfollowTeam(new UnfollowTeamRequest(internalGetCustomerId(), teamId));

            if (serviceResponse.isValid() && ((BasicReply) serviceResponse.getPayload()).isSuccess()) {
                m_setFollowedTeamIds.remove(teamId);
                m_setIgnoredTeamIds.remove(teamId);

                Iterator teamIter = CollectionUtils.makeNotNull((List) m_mapTeamEvents.get(teamId)).iterator();

                while (teamIter.hasNext()) {
                    EventData data = (EventData) teamIter.next();
                    Iterator eventIter = CollectionUtils.makeNotNull((List) m_mapEvents.get(data.getId())).iterator();

                    while (eventIter.hasNext()) {
                        EventData eventData = (EventData) eventIter.next();
                        eventData.followed = false;
                    }

                    data.followed = false;
                }
            }

            return serviceResponse;
        }
    }

    /**
     * Updates the email locally and sends the whole customer when it differs; the reply is not
     * checked, so the local change stays even if the put fails.
     */
    public void updateCustomerEmail(String sEmail) {
        Customer customer = internalGetCustomer();
        if (null != customer && (!NullSafeUtils.isEqual(customer.getEmail(), sEmail))) {
            customer.setEmail(sEmail);
            PaymentsServiceProxy.putCustomer(new PutCustomerRequest(customer));
        }
    }

    /**
     * An empty full name is ignored, as is one equal to the current name.
     */
    public void updateCustomerName(String sFullName) {
        Customer customer = internalGetCustomer();
        if (null != customer && (!NullSafeUtils.isEqual(customer.getFullName(), sFullName)) && !NullSafeUtils.isEmpty(sFullName)) {
            customer.setFullName(sFullName);
            PaymentsServiceProxy.putCustomer(new PutCustomerRequest(this.internalGetCustomer()));
        }
    }

    /**
     * Updates when either name differs; null names are accepted.
     */
    public void updateCustomerName(String sFirstName, String sLastName) {
        Customer customer = internalGetCustomer();
        if (null != customer && (!NullSafeUtils.isEqual(customer.getFirstName(), sFirstName) ||
                (!NullSafeUtils.isEqual(customer.getLastName(), sLastName)))) {
            customer.setFirstName(sFirstName);
            customer.setLastName(sLastName);
            PaymentsServiceProxy.putCustomer(new PutCustomerRequest(this.internalGetCustomer()));

        }


    }

    /**
     * Marks a group viewed: its unread count is removed first, the server is told, and the cached
     * member's last viewed time is stamped. The first view also turns notifications on and
     * broadcasts the event change; later views update quietly. The counts broadcast is sent
     * whenever the group is cached.
     */
    public void viewGroup(String sGroupId) {
        waitForStartup();

        Log.d("LanternService", "Setting Group Viewed");

        synchronized (m_mapGroupNotificationCounts)
        {
            m_mapGroupNotificationCounts.remove(sGroupId);

        }

        PaymentsServiceProxy.viewGroup(internalGetCustomerId(), sGroupId);
        Group group =  (Group) m_mapGroups.get(sGroupId);

        if (group != null) {

            GroupMember member = group.getMember(internalGetCustomerId());

            if (member != null) {

                if (member.getLastViewedTime() == null) {

                    Log.d("LanternService", "Setting Notifications true");
                    member.setNotifications(true);
                    member.setLastViewedTime(new Date());
                    updateGroup(group,true);

                } else {

                    member.setLastViewedTime(new Date());

                    updateGroup(group,false);

                }
            }

            broadcastNotificationCountsChanged();
        }
    }
}
