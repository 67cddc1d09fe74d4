package com.elbebex.datamodel.payments.customer;

import java.util.Date;

/**
 * Immutable pairing of a count with an expiry date..
 */
public class ExpirableNotificationCount {
  /**
   * Used as the values of the CustomerNotificationCounts group map, one per group id.
   */
  private final long m_count;
  private final Date m_dtExpires;

  public ExpirableNotificationCount(long count, Date date) {
    m_count = count;
    m_dtExpires = date;
  }

  public long getCount() {
    return m_count;
  }

  public Date getExpireDate() {
    return m_dtExpires;
  }
}
