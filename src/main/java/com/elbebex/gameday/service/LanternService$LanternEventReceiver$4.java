/*
 * Background handling of a meeting details change: copies venue type, venue site, meeting location
 * and meeting time from the event onto the cached group, then passes it to updateGroup.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.datamodel.payments.event.GroupMeetingDetailsChangedEvent;
import com.elbebex.datamodel.payments.group.Group;

class LanternService$LanternEventReceiver$4 implements Runnable {
   final ILanternEvent event;
   final LanternService$LanternEventReceiver receiver;

   LanternService$LanternEventReceiver$4(LanternService$LanternEventReceiver receiver, ILanternEvent event) {
      this.receiver = receiver;
      this.event = event;
   }

   @Override
   public void run() {
      GroupMeetingDetailsChangedEvent changedEvent = (GroupMeetingDetailsChangedEvent)this.event;
      Group group = (Group)this.receiver.service.m_mapGroups.get(changedEvent.getGroupId());
      // Groups not present in m_mapGroups are ignored, so an event for an unknown group changes
      // nothing.
      if(group != null) {
         group.setVenueType(changedEvent.getVenueType());
         group.setVenueSiteId(changedEvent.getVenueSiteId());
         group.setMeetingLocation(changedEvent.getMeetingLocation());
         group.setMeetingTime(changedEvent.getMeetingTime());
         this.receiver.service.updateGroup(group, true);
      }

   }
}
