/*
 * Holds an organization's outbound settings: an API key, a base URL and a set of events. The
 * setters do no validation.
 */
package com.elbebex.datamodel.payments.outbound;

import java.util.Set;

public class OutboundConfig {
   /**
    * Raw set of event strings. OutboundConfigBson fills it with a sorted TreeSet and writes a copy
    * of it back.
    */
   private Set m_setEvents;
   private String m_sApiKey;
   private String m_sBaseURL;
   private String m_sOrganizationId;

   public String getApiKey() {
      return m_sApiKey;
   }

   public String getBaseURL() {
      return m_sBaseURL;
   }

   public Set getEvents() {
      return m_setEvents;
   }

   public String getOrganizationId() {
      return m_sOrganizationId;
   }

   public void setApiKey(String sApiKey) {
      m_sApiKey = sApiKey;
   }

   public void setBaseURL(String sBaseURL) {
      m_sBaseURL = sBaseURL;
   }

   public void setEvents(Set setEvents) {
      m_setEvents = setEvents;
   }

   public void setOrganizationId(String sOrganizationId) {
      m_sOrganizationId = sOrganizationId;
   }
}
