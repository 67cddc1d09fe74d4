/*
 * Shows one event as swipeable pages in a tab container: a timeline page, one page per active
 * group that has a leader, and an experiences page. onCreate gets the EventData from the intent
 * or, failing that, from the service by group or team id, and calls init only once a complete
 * event is held. init wires the tab strip and container to each other and registers a broadcast
 * receiver. Each page is built by index and reloaded whenever it becomes visible. Broadcast event
 * updates either rebuild the tabs, when the group ids change, or rename the tabs and rebind the
 * visible page in place. m_group records which group page is shown, so the service hears through
 * viewGroup when the user leaves it.
 */
package com.elbebex.gameday.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.elbebex.datamodel.payments.Experience;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.weather.WeatherSnapshot;
import com.elbebex.datamodel.payments.web.reply.GetEventTicketInfoReply;
import com.elbebex.datamodel.payments.web.reply.GetEventWeatherReply;
import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.dialog.StartChatDialog;
import com.elbebex.gameday.drawable.TwoLineButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.model.ExperienceItem;
import com.elbebex.gameday.model.NavigationInfo;
import com.elbebex.gameday.model.TimelineTile;
import com.elbebex.gameday.model.TimelineTile.TileType;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.service.listener.IServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.ConcessionsView;
import com.elbebex.gameday.view.EventTileView;
import com.elbebex.gameday.view.GroupTileView;
import com.elbebex.gameday.view.GroupView;
import com.elbebex.gameday.view.NavigationView;
import com.elbebex.gameday.view.StartGroupView;
import com.elbebex.gameday.view.TLGameStartsView;
import com.elbebex.gameday.view.TLGroupView;
import com.elbebex.gameday.view.TLLeaveForGroupView;
import com.elbebex.gameday.view.TLTicketsView;
import com.elbebex.gameday.view.TLWeatherView;
import com.elbebex.gameday.view.TicketsView;
import com.elbebex.gameday.view.tab.ITabAdapter;
import com.elbebex.gameday.view.tab.ITabChangeListener;
import com.elbebex.gameday.view.tab.Tab;
import com.elbebex.gameday.view.tab.TabContainer;
import com.elbebex.gameday.view.tab.Tabs;
import com.elbebex.gameday.view.tile.ITileViewAdapter;
import com.elbebex.gameday.view.tile.Measurement;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.gameday.view.tile.TileViewSorter;
import com.elbebex.gameday.view.tile.TimelineScrollView;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.id.Identifiable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Event timeline screen with one tab for the timeline, one per active group and one for the
 * event's experiences, updated from service broadcasts.
 */
public class LsiTimelineActivity extends LsiAbstractActivity implements IProxyActivity
{
    /**
     * Handles the service's lantern event broadcasts. All work is posted to the UI thread because
     * it touches m_event, the tabs and the visible page, which the activity's other methods also
     * use on that thread.
     */
    class GroupUpdateReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            AndroidUtils.runOnUIThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The event type extra selects the handling. EVENT_DATA carries a serialized
                    // event, and NOTIFICATION_COUNTS_CHANGED only refreshes the tab badges. Any
                    // other type is ignored.
                    String sEventType = intent.getStringExtra(LanternService.eventType);
                    if (NullSafeUtils.isEqual(sEventType, "EVENT_DATA"))
                    {
                        // The event extra is decoded from its BASE64_ZIP_BSON serialization into a
                        // fresh EventData instance.
                        EventData event = (EventData) SerializationEngine.deserialize(
                            intent.getStringExtra(LanternService.eventData), EventData.class,
                            SerializationEngine.SerializationType.BASE64_ZIP_BSON);                                    
                        // An update is applied only when NullSafeUtils.isEqual treats it as equal
                        // to the current event. Any other event in a broadcast is dropped, so the
                        // screen only follows the event it was opened for.
                        if (NullSafeUtils.isEqual(m_event, event))
                        {
                            m_event = event;
                            // getOrderedGroups sorts by creation time, so an unchanged set of
                            // active groups gives an equal id list. Only a group becoming active
                            // or inactive takes the rebuild branch.
                            List<Group> listGroups = getOrderedGroups();
                            List<String> listGroupIds = Identifiable.toIds(listGroups);
                            if (!NullSafeUtils.isEqual(listGroupIds, m_listGroupIds))
                            {
                                // Figure out newly added group.
                                for (String sGroupId : listGroupIds)
                                {
                                    // If several ids are new, the last one in creation order wins.
                                    // For example, old [a, b] and new [a, b, c, d] leave
                                    // m_sInitialGroupId as d, and loadTabs then selects d's tab.
                                    if (!m_listGroupIds.contains(sGroupId))
                                    {
                                        m_sInitialGroupId = sGroupId;
                                    }
                                }

                                // Tab updates here. Go over each tab, let's update UI.
                                m_listGroupIds = listGroupIds;
                                // The baseline is stored before the rebuild. loadTabs uses up
                                // m_sInitialGroupId when it picks the selected tab.
                                loadTabs();
                            }
                            else
                            {
                                // Simple updates to tab names.
                                final List<Group> listTabGroups = getTabGroups();
                                // Tab n + 1 belongs to element n of this leader-filtered list,
                                // because tab 0 is the timeline. This is the same mapping loadTabs
                                // uses. For example, a first tab group led by Ann with 3 members
                                // renames tab 1 to "ANN (3)".
                                final int nTabCount = listTabGroups.size();
                                for (int n = 0; n < nTabCount; n++)
                                {
                                    Group group = listTabGroups.get(n);
                                    m_tabs.setTabName(n + 1, NullSafeUtils.makeNotNull(group.getLeader().getFirstName()).toUpperCase() + " (" + group.size() + ")");
                                }

                                // Only the visible page is refreshed here. Hidden pages load from
                                // m_event again when onViewBecameVisible fires for them.
                                View viewTab = m_tabContainer.getVisibleTab();
                                if (viewTab instanceof GroupView)
                                {
                                    GroupView view = (GroupView) viewTab;
                                    Group groupOld = view.getGroup();
                                    if (groupOld != null)
                                    {
                                        // The group is looked up again by id in the new event, so
                                        // the existing GroupView is rebound to the fresh copy
                                        // instead of being replaced.
                                        view.setGroup(m_event, m_event.getGroup(groupOld.getId()));
                                    }
                                }
                                else if (viewTab instanceof TileScrollView && !(viewTab instanceof TimelineScrollView))
                                {
                                    // The experiences get the new copy and are rebound in place,
                                    // so a maximized tile stays maximized.
                                    for (IIdentifiable item : ((TileScrollView) viewTab).getItems())
                                    {
                                        ((ExperienceItem) item).event = m_event;
                                    }
                                    ((TileScrollView) viewTab).redrawAll();
                                }
                            }
                        }
                    }
                    else if (NullSafeUtils.isEqual(sEventType, "NOTIFICATION_COUNTS_CHANGED"))
                    {
                        // Only the badges change. Tabs and pages stay as they are.
                        updateNotificationCounts();
                    }
                }   
            });
        }
    }
    
    /**
     * Request code for the products screen. onActivityResult matches it to decide whether to
     * relaunch that screen.
     */
    public static final int REQUEST_CONCESSIONS = 13783;

    /**
     * Ids of the ordered active groups as the tabs last showed them. Each EVENT_DATA broadcast is
     * compared against this list to decide whether the tabs need rebuilding.
     */
    List                    m_listGroupIds;
    LanternServiceProxy     m_serviceProxy;
    /**
     * The event every loader reads. It must have its event site and event set before init runs,
     * and broadcasts replace it.
     */
    EventData               m_event;
    TabContainer            m_tabContainer;
    Tabs                    m_tabs;
    /**
     * Id of a group whose tab loadTabs should select. It is cleared once that tab is found, so it
     * affects one rebuild only.
     */
    String                  m_sInitialGroupId;
    /**
     * Registered at the end of init and unregistered in onDestroy.
     */
    private GroupUpdateReceiver m_receiver = new GroupUpdateReceiver();
    StartChatDialog m_startChatDlg;
    /**
     * Added in onCreateOptionsMenu. Its item id is how onOptionsItemSelected recognizes the
     * unfollow choice.
     */
    private MenuItem m_unfollowItem;
    
    /**
     * Group whose page is currently loaded, or null while the timeline is shown. It is reported to
     * the service through viewGroup when the user switches pages or the activity stops.
     */
    private Group m_group;
    
    /**
     * Builds the screen for m_event and requires its event site and event to be non-null. onCreate
     * calls it once, either directly or from the service reply that supplies the event.
     */
    final void init(final Bundle savedState)
    {
        // A launch_invitation extra opens the invite dialog instead of showing the loading
        // message.
        if (AndroidUtils.getIntentBooleanExtra(getIntent(), "launch_invitation"))
        {
            launchInviteDialog();
        }
        else
        {
            setProgressMessage(R.string.loading_dialog_text);
        }
        
        // Takes the baseline for the receiver's change check before the receiver is registered at
        // the end of this method, so no update can arrive without it.
        m_listGroupIds = Identifiable.toIds(getOrderedGroups());

        // Action bar customizations.
        AndroidUtils.setEventTitle(this, m_event);

        Button buttonInvite = AndroidUtils.findView(this, R.id.buttonInvite, Button.class);
        // The invite button is drawn in the event's primary color with two lines, the invite label
        // and a subline, both at size 14.
        AndroidUtils.setBackground(buttonInvite, new TwoLineButtonDrawable(this, getString(R.string.invite_friends_button), false, 14, getString(R.string.start_chat_button_subline), false, 14, getPrimaryColor(), 0));
        buttonInvite.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    launchInviteDialog();
                }
            });
        
        m_tabs = AndroidUtils.findView(this, R.id.tabs, Tabs.class);
        m_tabContainer = AndroidUtils.findView(this, R.id.tabcontainer, TabContainer.class);
        m_tabs.setColors(getPrimaryColor(), getPrimaryColor(), ColorUtils.getContrastingColor(getPrimaryColor()));
        
        // The container asks this adapter for pages by index and reports scrolling and visibility
        // back to it. Pages are built lazily and filled only when they become visible.
        m_tabContainer.setAdapter(new ITabAdapter()
            {
                @Override
                public int getMargin()
                {
                    return AndroidUtils.toPixels(10);
                }
                
                @Override
                public View getView(int nIndex)
                {
                    // Page 0 is the timeline and the last page, after the groups', the experiences;
                    // every other page is a GroupView filled in when it becomes visible.
                    return (nIndex == 0) ? buildTimelineView() : (nIndex > getTabGroups().size()) ? buildExperiencesView() : new GroupView(LsiTimelineActivity.this);
                }
    
                @Override
                public void onScroll(float fPercentage)
                {
                    // The underline follows the container's scroll. The tab listener below does
                    // the reverse, so dragging either one moves the other.
                    m_tabs.setUnderlinePosition(fPercentage);
                }
    
                @Override
                public void onViewBecameVisible(int nIndex, View view)
                {
                    // Index 0 is always the timeline. Its view is also a TileScrollView, so it
                    // must be caught here before the experiences branch.
                    if (nIndex == 0)
                    {
                        loadTimeline();
                    }
                    else if (view instanceof TileScrollView)
                    {
                        // The only other TileScrollView page is the experiences page, which is the
                        // last index.
                        loadExperiences((TileScrollView) view);
                    }
                    else
                    {
                        // Page index minus one gives the index into the ordered groups that have tabs.
                        loadGroup(nIndex - 1);                      
                    }
                }
            });
        
        // Scrolling the tab strip moves the container to the same fraction. Tab changes need no
        // extra handling because page loading is driven by onViewBecameVisible.
        m_tabs.setTabChangeListener(new ITabChangeListener()
            {
                @Override
                public void onScroll(float fPercentage)
                {
                    m_tabContainer.setPosition(fPercentage);
                }
                
                public void onTabChanged()
                {
                }
            });

        // Sets the tab names, the container's page count and the selected tab before the container
        // receives onCreate with the saved state.
        loadTabs();
        setLifeCycleView(m_tabContainer);
        m_tabContainer.onCreate(savedState);
        
        // Register for service events (group data changes, notification counts).
        AndroidUtils.registerReceiver(this, m_receiver, new IntentFilter(LanternService.lanternEvent));        
    }
    
    /**
     * Load a group.
     * @param nIndex Index into list of groups.
     */
    final void loadGroup(final int nIndex)
    {
        // The group being left is reported as viewed before m_group moves to the new one.
        // Switching between two group pages therefore reports both groups.
        if (m_group != null)
        {
            m_serviceProxy.viewGroup(m_group.getId());
        }
        
        // When nIndex has no group, nothing is bound and m_group stays null.
        m_group = CollectionUtils.get(getTabGroups(), nIndex);
        if (m_group != null)
        {
            // The container page index is the group index plus one, past the timeline. For
            // example, nIndex 0 reads page 1.
            View viewTab = m_tabContainer.getViewForIndex(nIndex + 1);
            if (viewTab instanceof GroupView)
            {
                ((GroupView) viewTab).setGroup(m_event, m_group);
            }

            // Notify the service that the user has viewed this group.
            m_serviceProxy.viewGroup(m_group.getId());
        }
    }
    
    /**
     * Load the timeline view.
     */
    final void loadTimeline()
    {
        // Leaving a group page for the timeline reports that group once. m_group is then cleared
        // so that onStop or the next loadGroup does not report it again.
        if (m_group != null)
        {
            m_serviceProxy.viewGroup(m_group.getId());
            m_group = null;
        }
        
        setProgressMessage(R.string.loading_timeline);
        
        // The tasks are run as a batch; the tiles they collect are shown once all are done.
        final List<Runnable> tasks = new ArrayList<Runnable>();
        // Tasks in the batch add tiles to this shared list, so every add made inside a task or
        // callback locks it. The game start and group tiles are added below before runBatch is
        // called.
        final List<IIdentifiable> tiles = new ArrayList<IIdentifiable>();
        
        // Add a tickets tile if tickets are available and there is a ticket URL.
        tasks.add(new Runnable()
            {
                @Override 
                public void run()
                {
                    // Synchronous ticket lookup. A tile is added only when a reply carries ticket
                    // info, at least one ticket is available and the URL is non-empty.
                    GetEventTicketInfoReply reply = m_serviceProxy.getEventTicketInfoSynch(m_event.event.getId());
                    if (reply != null && reply.getEventTicketInfo() != null)
                    {
                        if (reply.getEventTicketInfo().getAvailableTicketCount() > 0)
                        {
                            if (NullSafeUtils.isNotEmpty(reply.getEventTicketInfo().getURL()))
                            {
                                synchronized (tiles)
                                {
                                    // The tickets tile has no date, unlike every other timeline
                                    // tile.
                                    tiles.add(new TimelineTile(TileType.TICKETS, null, m_event));
                                }
                            }
                        }
                    }
                }
            });

        tasks.add(new Runnable()
            {
                @Override
                public void run()
                {
                    m_serviceProxy.getEventWeather(m_event.event.getId(), new IServiceResponseHandler()
                        {
                            @Override
                            public boolean runAsynch()
                            {
                                return false;
                            }
        
                            @Override
                            public void handleResponse(ServiceResponse responseData)
                            {
                                // Each weather snapshot becomes a tile dated at its snapshot time.
                                // An invalid reply, missing weather or a null snapshot list adds
                                // no tiles.
                                if (responseData.isValid() && ((GetEventWeatherReply) responseData.getPayload()).getEventWeather() != null)
                                {
                                    List<WeatherSnapshot> listSnapshots =  ((GetEventWeatherReply) responseData.getPayload()).getEventWeather().getSnapshots();
                                    synchronized (tiles)
                                    {
                                        for (WeatherSnapshot snapshot : CollectionUtils.makeNotNull(listSnapshots))
                                        {
                                            tiles.add(new TimelineTile(TileType.WEATHER, snapshot.getSnapshotTime(), m_event, snapshot));
                                        }
                                    }
                                }
                            }
                        });
                }
            });
        
        // Add in Game Starts tile
        tiles.add(new TimelineTile(TileType.GAME_START, m_event.event.getEventStart(), m_event));
        
        // Add all the groups up. For each group, add a group tile at the meeting spot
        // time. Also, depending on the location of the group, add a tile indicating that
        // the user should leave for the group.
        for (final Group group : CollectionUtils.makeNotNull(m_event.collGroups))
        {
            // A group gets tiles only if it has more than one member, a meeting time, and the
            // customer is going. A one-member group, or one the customer declined, adds nothing.
            if (group.size() > 1 && group.getMeetingTime() != null && group.isGoing(m_event.customer.getId()))
            {
                tiles.add(new TimelineTile(TileType.GROUP, group.getMeetingTime(), m_event, group));
                tasks.add(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Asks for travel information to the group's destination. One task is
                            // queued per qualifying group, so lookups for several groups can be in
                            // the same batch.
                            m_serviceProxy.getNavigationInfo(m_event.getDestination(group), new IServiceResponseHandler()
                                {
                                    @Override
                                    public boolean runAsynch()
                                    {
                                        return false;
                                    }
            
                                    @Override
                                    public void handleResponse(ServiceResponse responseData)
                                    {
                                        if (responseData.isValid() && ((NavigationInfo) responseData.getPayload()).getDurationSeconds() > 0)
                                        {
                                            // The leave time is the meeting time minus the travel
                                            // duration. For example, an 18:00 meeting with a
                                            // 1800-second trip gives a 17:30 tile. A duration of
                                            // zero or less adds no tile.
                                            Date date = DateUtils.addSeconds(group.getMeetingTime(), -((NavigationInfo) responseData.getPayload()).getDurationSeconds());
                                            synchronized (tiles)
                                            {
                                                tiles.add(new TimelineTile(TileType.LEAVE_FOR_GROUP, date, m_event, group));
                                            }
                                        }
                                    }
                                });
                        }
                    });
            }
        }
        
        // The completion runnable fills page 0 with the collected tiles and clears the progress
        // message. The message is cleared even when page 0 is not a TimelineScrollView.
        AndroidUtils.runBatch(tasks, new Runnable()
            {
                @Override
                public void run()
                {            
                    // Populate the view.
                    View viewTab = m_tabContainer.getViewForIndex(0);
                    if (viewTab instanceof TimelineScrollView)
                    {
                        ((TimelineScrollView) viewTab).setItems(tiles);
                    }
                    setProgressMessage(null);                     
                }
            });
    }

    /**
     * Load the experiences view: the event's header, a tile per experience its site offers (its
     * GROUP as the start-group tile) and one per active group.
     */
    final void loadExperiences(TileScrollView view)
    {
        // The GROUP_SUMMARY item is the event header and is always present, even when the site
        // offers no experiences.
        List<ExperienceItem> items = new ArrayList<ExperienceItem>();
        items.add(new ExperienceItem(Experience.GROUP_SUMMARY, m_event));
        for (Experience experience : (Set<Experience>) CollectionUtils.makeNotNull(m_event.eventSite.getExperiences()))
        {
            // The site's GROUP experience is shown as ADD_GROUP, the start-group tile. The GROUP
            // type itself is reserved for the per-group items added below.
            items.add(new ExperienceItem((experience == Experience.GROUP) ? Experience.ADD_GROUP : experience, m_event));
        }
        for (Group group : getOrderedGroups())
        {
            // Uses every active group, including those without a leader that get no tab.
            items.add(new ExperienceItem(Experience.GROUP, m_event, group.getId()));
        }
        // The view orders the items through the sorter's rank, not by the order they were added
        // here.
        view.setItems(items);
    }

    public View buildTimelineView()
    {
        final TimelineScrollView view = new TimelineScrollView(this);
        view.setBackgroundColor(AndroidUtils.getColor(this, R.color.activity_background));
        // Maps each timeline tile type to its view class. Items that are not TimelineTile, or have
        // any other type, get null.
        view.init(new ITileViewAdapter()
            {
                @Override
                public Class getViewClass(IIdentifiable item)
                {
                    if (item instanceof TimelineTile)
                    {
                        TimelineTile tile = (TimelineTile) item;
                        if (tile.type == TileType.TICKETS)
                        {
                            return TLTicketsView.class;
                        }
                        if (tile.type == TileType.LEAVE_FOR_GROUP)
                        {
                            return TLLeaveForGroupView.class;
                        }
                        if (tile.type == TileType.GROUP)
                        {
                            return TLGroupView.class;
                        }
                        if (tile.type == TileType.GAME_START)
                        {
                            return TLGameStartsView.class;
                        }
                        if (tile.type == TileType.WEATHER)
                        {
                            return TLWeatherView.class;
                        }
                    }
                    return null;
                }
            
                @Override
                public Measurement measureView(int nWidth, IIdentifiable item)
                {
                    int nPadding = AndroidUtils.toPixels(8);
                    // The measuring view is bound to the item, then measured at an exact width
                    // less the padding and an unbounded height. For example, with nWidth 400 and a
                    // padding of 16 px, the width is exactly 384.
                    TileView viewMeasured = getMeasureView(LsiTimelineActivity.this, item);
                    viewMeasured.<TimelineTile>setItem(item, view, true);
                    viewMeasured.measure(View.MeasureSpec.makeMeasureSpec(nWidth - nPadding, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    return new Measurement(item.getId(), viewMeasured.getMeasuredWidth(), viewMeasured.getMeasuredHeight(), 0, nPadding, nPadding, nPadding);
                }
    
                @Override
                public Date getTimelineDate(IIdentifiable item)
                {
                    // Only TimelineTile items carry a date for placing them on the timeline.
                    return (item instanceof TimelineTile) ? ((TimelineTile) item).date : null; 
                }
    
                @Override
                public TileViewSorter getSorter(IIdentifiable item, Object tag)
                {
                    // Tiles are sorted by their date, which is null for the tickets tile.
                    TimelineTile tile = (TimelineTile) item;
                    return new TileViewSorter(item, tile.date);
                }
            });
        return view;
    }
    
    public View buildExperiencesView()
    {
        final TileScrollView view = new TileScrollView(this);
        view.setBackgroundColor(AndroidUtils.getColor(this, R.color.activity_background));
        view.init(new ITileViewAdapter()
            {
                @Override
                public Class getViewClass(IIdentifiable item)
                {
                    // Both concession experiences share ConcessionsView. Any experience not listed
                    // here gets null.
                    switch (((ExperienceItem) item).experience)
                    {
                    case GROUP_SUMMARY:
                        return EventTileView.class;
                    case IN_SEAT_DELIVERY:
                    case ON_SITE_PICKUP:
                        return ConcessionsView.class;
                    case TICKETS:
                        return TicketsView.class;
                    case NAVIGATION:
                        return NavigationView.class;
                    case ADD_GROUP:
                        return StartGroupView.class;
                    case GROUP:
                        return GroupTileView.class;
                    }
                    return null;
                }

                @Override
                public Measurement measureView(int nWidth, IIdentifiable item)
                {
                    int nPadding = AndroidUtils.toPixels(8);
                    TileView viewMeasured = getMeasureView(LsiTimelineActivity.this, item);
                    // Measuring binds no data, but ConcessionsView and NavigationView decide
                    // visible here; an item that is not visible takes no room.
                    viewMeasured.setItem(item, view, true);
                    if (!((ExperienceItem) item).visible)
                    {
                        return new Measurement(item.getId(), 0, 0, 0, 0, 0, 0);
                    }
                    // The map tiles are a page high (an unbound GroupTileView can't be measured);
                    // the others are as high as their content.
                    if (viewMeasured instanceof NavigationView || viewMeasured instanceof GroupTileView)
                    {
                        // These tiles take the full width less the padding and the page height
                        // less twice the padding. For example, a view 1200 px high with 16 px
                        // padding gives a tile 1168 px high.
                        return new Measurement(item.getId(), nWidth - nPadding, view.getHeight() - 2 * nPadding, 0, nPadding, nPadding, nPadding);
                    }
                    viewMeasured.measure(View.MeasureSpec.makeMeasureSpec(nWidth - nPadding, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    return new Measurement(item.getId(), viewMeasured.getMeasuredWidth(), viewMeasured.getMeasuredHeight(), 0, nPadding, nPadding, nPadding);
                }

                @Override
                public TileViewSorter getSorter(IIdentifiable item, Object tag)
                {
                    // Experiences are ordered by rank, from the header (1) to navigation (7).
                    return new TileViewSorter(item, ((ExperienceItem) item).rank());
                }
            });
        return view;
    }

    /**
     * Sorts the list returned by getActiveGroups in place by creation time, using
     * NullSafeUtils.compare for null times. Collections.sort is stable, so groups with equal times
     * keep their original order. Tab indices, loaders and the receiver all depend on this order.
     */
    public List<Group> getOrderedGroups()
    {
        List<Group> listGroups = m_event.getActiveGroups();
        Collections.sort(listGroups, new Comparator<Group>()
            {
                @Override
                public int compare(Group g1, Group g2)
                {
                    return NullSafeUtils.compare(g1.getCreatedTime(), g2.getCreatedTime());
                }                
            });
        return listGroups;
    }

    /**
     * Element n of this list belongs to tab n + 1 in loadTabs, loadGroup, the receiver and
     * updateNotificationCounts, so all of them must filter groups the same way.
     */
    private List<Group> getTabGroups()
    {
        // The ordered groups that get a tab, i.e. those with a leader.
        List<Group> listTabGroups = new ArrayList<Group>();
        for (Group group : getOrderedGroups())
        {
            if (group.getLeader() != null)
            {
                listTabGroups.add(group);
            }
        }
        return listTabGroups;
    }

    @Override
    public int getPrimaryColor()
    {
        return getPrimaryColor(m_event);
    }

    @Override
    public LanternServiceProxy getServiceProxy()
    {
        return m_serviceProxy;
    }

    /**
     * Put up the dialog to allow the user to start a conversation.
     */
    public void launchInviteDialog()
    {
        // Does nothing when the user has no group of their own in this event.
        if (m_event.getMyGroup() != null)
        {
            // The customer's phone alias is fetched first because it decides which permissions to
            // request.
            m_serviceProxy.getCustomerPhoneNumber(new AbstractServiceResponseHandler()
                {
                    @Override
                    public void handleResponse(final ServiceResponse response)
                    {
                        // SMS permission is only needed while the phone number isn't known and verified.
                        final String[] arrayPermissions = !NullSafeUtils.isEmpty(m_event.getMyGroup().getLeader().getPhoneNumber()) && response.getPayload() != null && ((CustomerAlias) response.getPayload()).isVerified()
                            ? new String[] { Manifest.permission.READ_CONTACTS }
                            : new String[] { Manifest.permission.READ_CONTACTS, Manifest.permission.RECEIVE_SMS };
                        // The dialog opens only from the runnable passed to requestPermissions. It
                        // receives the alias from the reply, which may be null.
                        AndroidUtils.requestPermissions(LsiTimelineActivity.this, new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    m_startChatDlg = new StartChatDialog(m_event, (CustomerAlias) response.getPayload());
                                    m_startChatDlg.show(getFragmentManager(), "");
                                }
                            }, arrayPermissions);
                    }
                });
        }
    }

    /**
     * Adds the tabs, one for the timeline, one for each group and one for the experiences.
     */
    public void loadTabs()
    {
        // Selection falls back to tab 0, the timeline.
        int nDefaultSel = 0;

        // Add the tabs
        List<Tab> listTabs = new ArrayList<Tab>();
        listTabs.add(new Tab(0, getString(R.string.timeline)));

        // nCount gives consecutive tab ids and skips groups without a leader, the same filter as
        // getTabGroups. For example, groups [A led, B unled, C led] give tabs timeline 0, A 1, C 2
        // and experiences 3.
        int nCount = 0;
        for (Group group : getOrderedGroups())
        {
            if (group.getLeader() != null)
            {
                listTabs.add(new Tab(++nCount, NullSafeUtils.makeNotNull(group.getLeader().getFirstName()).toUpperCase() + " (" + group.size() + ")"));
                // The initial group id is cleared once its tab is found, so a later rebuild does
                // not jump back to it.
                if (m_sInitialGroupId != null && NullSafeUtils.isEqual(m_sInitialGroupId, group.getId()))
                {
                    m_sInitialGroupId = null;
                    nDefaultSel = nCount;
                }
            }
        }

        // The experiences tab comes right after the last group. Its index is the tab group count
        // plus one, which is the adapter's test for building the experiences page.
        listTabs.add(new Tab(++nCount, getString(R.string.experiences)));

        // Initial setup of toggle buttons and tab views
        m_tabs.setTabs(listTabs);
        // The container gets one page per tab, so page and tab indices line up.
        m_tabContainer.setTabCount(listTabs.size());

        // Select the initial group's tab if it was found, otherwise the timeline.
        m_tabs.setChecked(nDefaultSel);
        
        // Runs after the selection is set, because updateNotificationCounts zeroes the checked tab
        // instead of querying it.
        updateNotificationCounts();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONCESSIONS)
        {
            // A RESTART extra relaunches the products screen with the current event under the same
            // request code, so it can restart again.
            if (data != null && data.getExtras() != null && data.getExtras().getBoolean("RESTART"))
            {
                Intent intent = new Intent(this, LsiProductsActivity.class);
                AndroidUtils.putExtraObject(intent, m_event);
                startActivityForResult(intent, REQUEST_CONCESSIONS);               
            }
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);
        setContentView(R.layout.timeline);
        
        // The proxy is created before any lookup because the fallback path below needs it to fetch
        // the event.
        m_serviceProxy = new LanternServiceProxy(this);
        m_event = (EventData) AndroidUtils.getExtraObject(getIntent(), EventData.class);

        // A Group extra marks the tab to select once the tabs are built.
        Group initialGroup = (Group) AndroidUtils.getExtraObject(getIntent(), Group.class);
        if (initialGroup != null)
        {
            m_sInitialGroupId = initialGroup.getId();
        }

        // A complete event from the intent lets init run right away. Otherwise the event is
        // fetched by group id, then by team id, and the activity finishes if neither is given.
        if (m_event != null && m_event.eventSite != null && m_event.event != null)
        {
            overridePendingTransition(R.anim.activity_enter, R.anim.activity_finish);
            init(savedState);
        }
        else
        {
            String sGroupId = AndroidUtils.getIntentStringExtra(getIntent(), "GROUP");
            String sTeamId = AndroidUtils.getIntentStringExtra(getIntent(), "TEAM");
            if (NullSafeUtils.isNotEmpty(sGroupId))
            {
                m_serviceProxy.getEventDataForGroup(sGroupId, new AbstractResponseHandler<EventData>()
                    {
                        @Override
                        public void handleResponse(EventData event)
                        {
                            m_event = event;

                            // A reply missing the event, its site or its event details finishes
                            // the activity instead of building a partial screen.
                            if (m_event != null && m_event.eventSite != null && m_event.event != null)
                            {
                                init(savedState);
                            }
                            else
                            {
                                finish();
                            }
                        }
                    });
            }
            else if (NullSafeUtils.isNotEmpty(sTeamId))
            {
                m_serviceProxy.getEventDataForTeam(sTeamId, new AbstractResponseHandler<EventData>()
                    {
                        @Override
                        public void handleResponse(final EventData event)
                        {
                            m_event = event;

                            if (m_event != null && m_event.eventSite != null && m_event.event != null)
                            {
                                init(savedState);
                            }
                            else
                            {
                                finish();
                            }
                        }
                    });                
            }
            else
            {
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.timeline, menu);
        // Adds the unfollow item with id 5 at order 4, next to the items inflated from the menu
        // resource.
        m_unfollowItem = menu.add(0, 5, 4, R.string.unfollow);
        // m_tabContainer is still null if the menu is created before a fetched event has let init
        // run.
        if (m_tabContainer != null)
        {
            m_tabContainer.onCreateOptionsMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy()
    {
        // m_serviceProxy is checked for null before being shut down. The receiver is then
        // unregistered before the superclass teardown.
        if (m_serviceProxy != null)
        {
            m_serviceProxy.shutdown();
        }
        AndroidUtils.unregisterReceiver(this, m_receiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Makes later getIntent calls read the newest intent. The screen itself is not rebuilt
        // here.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.menu_profile)
        {
            startActivity(new Intent(this, LsiProfileActivity.class));           
        }
        else if (item.getItemId() == R.id.menu_orderhistory)
        {
            startActivity(new Intent(this, LsiOrderHistoryActivity.class));
        }
        else if (m_unfollowItem != null && m_unfollowItem.getItemId() == item.getItemId()  && m_event != null && m_event.team != null)
        {
            setProgressMessage(R.string.unfollowing);
            m_serviceProxy.unfollowTeam(m_event.team.getId(), new AbstractServiceResponseHandler()
                {
                    @Override
                    public void handleResponse(ServiceResponse response)
                    {
                        if (response.isValid() && ((BasicReply) response.getPayload()).isSuccess())
                        {
                            // On success, result code 1014 goes back to the caller and the screen
                            // closes. A failed or invalid reply only shows the load-failed toast.
                            setResult(1014);
                            finish();
                        }
                        else
                        {
                            AndroidUtils.showToast(LsiTimelineActivity.this, R.string.load_failed);
                        }
                    }                    
                });
        }
        else if (m_tabContainer != null)
        {            
            // Items not handled above go to the tab container, which may add its own items in
            // onCreateOptionsMenu.
            m_tabContainer.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop()
    {
        // A group page open while the activity stops is reported as viewed. m_group is kept, so
        // the same group is reported again when the user next leaves it.
        if (m_group != null)
        {
            m_serviceProxy.viewGroup(m_group.getId());
        }
        super.onStop();
    }

    /**
     * Update the notification counts for each tab.
     */
    public void updateNotificationCounts()
    {
        final List<Group> listGroups = getTabGroups();
        for (int n = 0; n < listGroups.size(); n++)
        {
            // The checked group tab is set to zero without a service call, since the user is
            // looking at it.
            if (m_tabs.getCheckedIndex() == (n + 1))
            {
                m_tabs.setNotificationCount(n + 1, 0);
            }
            else
            {
                Group group = listGroups.get(n);
                // The loop index is copied to a final so the callback can address the same tab n +
                // 1.
                final int index = n;
                // Each count for an unchecked group tab is fetched separately. Each reply sets its
                // own tab's badge as it arrives, in no fixed order.
                AndroidUtils.<LanternServiceProxy>getServiceProxy(this).getNotificationCountForGroup(group.getId(), new AbstractResponseHandler<Integer>()
                    {
                        @Override
                        public void handleResponse(final Integer nCount)
                        {
                            Log.d("notification count for tab " + (index + 1), String.valueOf(nCount));
                            m_tabs.setNotificationCount(index + 1, nCount);
                        }
                    });
            }
        }                        
    }
}
