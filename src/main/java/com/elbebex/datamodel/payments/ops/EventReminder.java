/*
 * Records a reminder for one customer about an event of a team, with the time it is scheduled for
 * and the time it was sent. EventReminderBson stores both times as longs.
 */
package com.elbebex.datamodel.payments.ops;

import java.util.Date;

public class EventReminder {
   /**
    * These fields are public, so code can change them without going through the setters.
    */
   public String m_sCustomerId;
   public String m_sEventId;
   public String m_sTeamId;
   public Date m_dtScheduled;
   public Date m_dtSent;

   public String getCustomerId() {
      return m_sCustomerId;
   }

   public String getEventId() {
      return m_sEventId;
   }

   public Date getScheduledTime() {
      return m_dtScheduled;
   }

   public Date getSentTime() {
      return m_dtSent;
   }

   public String getTeamId() {
      return m_sTeamId;
   }

   public void setCustomerId(String customerId) {
      m_sCustomerId = customerId;
   }

   public void setEventId(String sEventId) {
      m_sEventId = sEventId;
   }

   public void setScheduledTime(Date dtStart) {
      m_dtScheduled = dtStart;
   }

   public void setSentTime(Date dtSent) {
      m_dtSent = dtSent;
   }

   public void setTeamId(String sTeamId) {
      m_sTeamId = sTeamId;
   }
}
