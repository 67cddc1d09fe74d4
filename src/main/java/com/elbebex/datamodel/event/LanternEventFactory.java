/*
 * Builds a single cached lookup from event name to event class. The private constructor hands a
 * fixed list of event class names to LanternServiceLoader.loadClass under the ILanternEvent
 * interface. It then asks the loader for all ILanternEvent instances and records each one's
 * getEventName and runtime class. instance() lazily creates and caches the factory, and
 * getEventClassForName and getAllKnownEvents only read the resulting map.
 */
package com.elbebex.datamodel.event;

import com.elbebex.util.LanternServiceLoader;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class LanternEventFactory {

  /**
   * Cached singleton; null until the first instance() call and again after destroy().
   */
  private static LanternEventFactory INSTANCE = null;

  /**
   * Maps event name strings to event classes; the TreeMap keeps keys sorted by name, so
   * getAllKnownEvents returns classes in name order.
   */
  private Map                        m_mapEventClasses;

  private LanternEventFactory() {
    m_mapEventClasses = new TreeMap();
    // Each class is registered by its fully qualified name as a string, so a renamed or moved
    // event class must have its string updated here as well.
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.DealReservedEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.DealUnreservedEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.DealChangedEvent", ILanternEvent.class);

    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.UnusedDealNotificationEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.LanternHolderDealNotificationEvent",
        ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.NewDealNotificationEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.MerchantProximityNotificationEvent",
        ILanternEvent.class);

    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.CheckoutEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.CancelCheckoutEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.CheckoutCompleteEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.DealAccessEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.CheckinEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.CheckinCompleteEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.CheckinCancelEvent", ILanternEvent.class);

    LanternServiceLoader.loadClass("com.elbebex.datamodel.event.EventSubscriptionEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.event.PingEvent", ILanternEvent.class);

    // -- Payments
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.ConversationMessageEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.CustomerEnterLocationEvent",
        ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.CustomerExitLocationEvent",
        ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.CustomerEnterSiteEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.CustomerExitSiteEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.GroupMeetingDetailsChangedEvent",
        ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.GroupMembersChangedEvent",
        ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.MenuChangedEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.OfdForcedLogoutEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.OrderChangedEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.OrderDeliveryRequestedEvent",
        ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.OrderProximityEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.OrderRefundedEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.SectionChangedEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.SilentConversationMessageEvent",
        ILanternEvent.class);
    // -- Payments Notifications
    LanternServiceLoader.loadClass(
        "com.elbebex.datamodel.payments.event.notification.ConversationMessageNotificationEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass(
        "com.elbebex.datamodel.payments.event.notification.DeliveryStaffNearbyNotificationEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.GroupInviteNotificationEvent",
        ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.OrderCompletedNotificationEvent",
        ILanternEvent.class);
    LanternServiceLoader.loadClass(
        "com.elbebex.datamodel.payments.event.notification.OrderOutForDeliveryNotificationEvent", ILanternEvent.class);
    LanternServiceLoader.loadClass(
        "com.elbebex.datamodel.payments.event.notification.OrderPreparationCompletedNotificationEvent",
        ILanternEvent.class);
    LanternServiceLoader.loadClass(
        "com.elbebex.datamodel.payments.event.notification.OrderPreparationStartedNotificationEvent",
        ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.OrderRefundedNotificationEvent",
        ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.UpcomingGameNotificationEvent",
        ILanternEvent.class);
    // -- Payments Outbound
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.outbound.CustomerEnterLocationEventOutbound",
        ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.outbound.CustomerExitLocationEventOutbound",
        ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.outbound.CustomerEnterSiteEventOutbound",
        ILanternEvent.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.outbound.CustomerExitSiteEventOutbound",
        ILanternEvent.class);

    // Runs after every loadClass call above, so the map is built from whatever ILanternEvent
    // instances the loader holds at that point. The unchecked cast assumes the loader's collection
    // holds only ILanternEvent objects.
    for (ILanternEvent event : (Collection<ILanternEvent>) LanternServiceLoader.getAllInstances(ILanternEvent.class)) {

      // Keys come from each instance's getEventName; for example, a PingEvent instance maps "Ping"
      // to PingEvent.class. If two instances report the same name, the later put replaces the
      // earlier class, and a null name would make the TreeMap throw NullPointerException.
      m_mapEventClasses.put(event.getEventName(), event.getClass());

    }

  }

  public static void destroy() {
    // Drops the cached factory, so the next instance() call reruns the constructor and rebuilds
    // the map from the loader.
    INSTANCE = null;
  }

  /**
   * Synchronized so that concurrent first calls construct only one factory.
   */
  public static synchronized LanternEventFactory instance() {
    if (INSTANCE == null) {
      INSTANCE = new LanternEventFactory();
    }
    return INSTANCE;
  }

  public Collection getAllKnownEvents() {
    // Returns the map's live values view, ordered by event name, rather than a copy.
    return m_mapEventClasses.values();
  }

  public Class getEventClassForName(String sEventName) {
    // Returns null when no loaded event reports this name, so callers must handle an unknown name.
    return (Class) m_mapEventClasses.get(sEventName);
  }

}
