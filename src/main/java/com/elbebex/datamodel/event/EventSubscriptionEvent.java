/*
 * Event named EventSubscription that carries a set of event names tied to a device subscriber id,
 * plus the inherited domain.
 */
package com.elbebex.datamodel.event;

import com.elbebex.datamodel.Domain;

import java.util.Set;
import java.util.TreeSet;

public class EventSubscriptionEvent extends AbstractLanternEvent {

  public static final String NAME = "EventSubscription";

  private Set                m_setEventNames;

  private String             m_sDeviceSubscriberId;

  public EventSubscriptionEvent() {
  }

  public EventSubscriptionEvent(Set setEventNames, String sDeviceSubscriberId) {
    this(setEventNames, sDeviceSubscriberId, null);
  }

  public EventSubscriptionEvent(Set setEventNames, String sDeviceSubscriberId, Domain domain) {
    // The caller's set is kept by reference, so later changes to it show through getEvents.
    m_setEventNames = setEventNames;
    m_sDeviceSubscriberId = sDeviceSubscriberId;
    m_domain = domain;
  }

  public String getDeviceSubscriberId() {
    return m_sDeviceSubscriberId;
  }

  public String getEventName() {
    return NAME;
  }

  public Set getEvents() {

    if (m_setEventNames == null) {
      // Created lazily so getEvents never returns null; a TreeSet keeps the names sorted.
      m_setEventNames = new TreeSet();
    }
    return m_setEventNames;
  }
}
