/*
 * Holds one customer's stay at a location within a site, as an enter time and an exit time,
 * through plain getters and setters that check nothing. LocationHistoryBson copies each field to
 * and from a BSON document.
 */
package com.elbebex.datamodel.payments.location.history;

import java.util.Date;

public class LocationHistory {
   private Date m_dtEnter;
   /**
    * Nothing here keeps this time after the enter time.
    */
   private Date m_dtExit;
   private String m_sCustomerId;
   private String m_sLocationId;
   private String m_sSiteId;

   public String getCustomerId() {
      return m_sCustomerId;
   }

   public Date getEnterTime() {
      return m_dtEnter;
   }

   public Date getExitTime() {
      return m_dtExit;
   }

   public String getLocationId() {
      return m_sLocationId;
   }

   public String getSiteId() {
      return m_sSiteId;
   }

   public void setCustomerId(String customerId) {
      m_sCustomerId = customerId;
   }

   public void setEnterTime(Date enterTime) {
      m_dtEnter = enterTime;
   }

   public void setExitTime(Date exitTime) {
      m_dtExit = exitTime;
   }

   public void setLocationId(String locationId) {
      m_sLocationId = locationId;
   }

   public void setSiteId(String siteId) {
      m_sSiteId = siteId;
   }
}
