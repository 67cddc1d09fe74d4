package com.elbebex.datamodel.payments.customer;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the notification counts of a customer per group, each paired with the date when it expires.
 */
public class CustomerNotificationCounts {
  private String m_sCustomerId;
  private Map m_mapGroupCounts;

  /**
   * Leaves the map null until getGroupCounts first creates it.
   */
  public CustomerNotificationCounts(String customerId) {
    this(customerId, null);
  }

  public CustomerNotificationCounts(String customerId, Map mapGroupCounts) {
    m_sCustomerId = customerId;
    m_mapGroupCounts = mapGroupCounts;
  }

  public String getCustomerId() {
    return m_sCustomerId;
  }

  /**
   * Returns the live map and creates an empty HashMap on first use. Changes made through the
   * result change this object.
   */
  public Map getGroupCounts() {
    // Map of group ids to counts with their expiry dates
    if (null == m_mapGroupCounts) {
      m_mapGroupCounts = new HashMap();
    }
    return m_mapGroupCounts;
  }

  public void setCustomerId(final String customerId) {
    m_sCustomerId = customerId;
  }

  public void setGroupCounts(final Map mapGroupCounts) {
    m_mapGroupCounts = mapGroupCounts;
  }
}
