/*
 * Converts objects to push-notification JSON by choosing a serializer for each object's class.
 * Class initialization hands a fixed list of class names to LanternServiceLoader, collects every
 * IAPNSSerializer instance it returns, and keys each by getSupportedClass. toJSON tries the
 * object's exact class first, then scans for a supertype match, and renders the chosen
 * serializer's Document with toJson. The static map is the only shared state.
 */
package com.elbebex.serialization.apns;

import com.elbebex.util.LanternServiceLoader;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class APNSSerializer {
  /**
   * Filled once by the static initializer and never reassigned; keys are Class objects and values
   * are the serializers for them.
   */
  private static final Map m_mapSerializers;

  static {
    m_mapSerializers = loadSerializers();
  }

  /**
   * After this call every toJSON returns null, because loadSerializers runs only from the static
   * initializer and nothing refills the map.
   */
  public static void destroy() {
    m_mapSerializers.clear();
  }

  private static Map loadSerializers() {
    // Each named class is passed to the loader with the interface as its type, all before
    // getAllInstances is asked for instances.
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.apns.DealChangedEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.apns.DealReservedEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.apns.DealUnreservedEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.apns.UnusedDealNotificationEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.apns.LanternHolderDealNotificationEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.apns.NewDealNotificationEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.deal.event.apns.MerchantProximityNotificationEventAPNS", IAPNSSerializer.class);

    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.apns.ConversationMessageEventAPNS", IAPNSSerializer.class);

    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.apns.ConversationMessageNotificationEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.apns.DeliveryStaffNearbyNotificationEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.apns.GroupInviteNotificationEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.apns.OrderCompletedNotificationEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.apns.OrderOutForDeliveryNotificationEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.apns.OrderPreparationCompletedNotificationEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.apns.OrderPreparationStartedNotificationEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.apns.OrderRefundedNotificationEventAPNS", IAPNSSerializer.class);
    LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.event.notification.apns.UpcomingGameNotificationEventAPNS", IAPNSSerializer.class);

    Map map = new HashMap();

    Collection serializers = LanternServiceLoader.getAllInstances(IAPNSSerializer.class);
    for (Iterator i = serializers.iterator(); i.hasNext();) {
      IAPNSSerializer serializer = (IAPNSSerializer) i.next();
      // If two serializers report the same supported class, the one iterated later replaces the
      // earlier one.
      map.put(serializer.getSupportedClass(), serializer);
    }
    return map;
  }

  public static String toJSON(Object object) {
    String result = null;
    // A null object yields null without any lookup.
    if (object == null) {

    } else {
      // Exact lookup only: an instance of a subclass of a supported class gets null here and is
      // handled by the scan below.
      IAPNSSerializer serializer = (IAPNSSerializer) m_mapSerializers.get(object.getClass());
      // no exact match: use the first serializer whose supported class accepts the object
      if (serializer == null) {
        // HashMap iteration order is unspecified, so when the object is an instance of several
        // supported classes, which serializer wins is not fixed.
        for (Iterator i = m_mapSerializers.values().iterator(); i.hasNext();) {
          IAPNSSerializer s = (IAPNSSerializer) i.next();
          if (s.getSupportedClass().isInstance(object)) {
            serializer = s;
            break;
          }
        }
      }
      // Still null when no supported class accepts the object, so a non-null input can also return
      // null.
      if (serializer != null) {
        result = serializer.toDocument(object).toJson();
      }
    }
    return result;
  }
}
