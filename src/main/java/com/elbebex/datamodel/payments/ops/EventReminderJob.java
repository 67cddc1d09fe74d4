/*
 * Tracks a reminder job for one day: a date string, a running flag and a set of customers.
 */
package com.elbebex.datamodel.payments.ops;

import com.elbebex.util.date.DateUtils;

import java.util.Date;
import java.util.Set;
import java.util.TimeZone;

public class EventReminderJob {
   private boolean m_bRunning;
   private Set m_setCustomers;
   private String m_sDate;

   public Set getCustomers() {
      return m_setCustomers;
   }

   public String getDate() {
      return m_sDate;
   }

   public boolean isRunning() {
      return m_bRunning;
   }

   public void setCustomers(Set setCustomers) {
      m_setCustomers = setCustomers;
   }

   public void setDate(String sDate) {
      m_sDate = sDate;
   }

   /**
    * Formats the date with DateUtils.formatShortDate in GMT, so the same instant gives the same
    * string whatever the server's default zone is.
    */
   public void setDate(Date dtDate) {
      setDate(DateUtils.formatShortDate(TimeZone.getTimeZone("GMT"), dtDate));
   }

   public void setRunning(boolean bRunning) {
      m_bRunning = bRunning;
   }
}
