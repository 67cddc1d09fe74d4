/*
 * Applies a group membership change to every cached copy of the group: first the event-level
 * entries in m_mapEvents for the event id, then the matching entries under each entry's team in
 * m_mapTeamEvents. All of it runs under m_teamsMutex, and notification counts are refreshed once
 * after the lock is released.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.datamodel.payments.event.GroupMembersChangedEvent;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.gameday.model.EventData;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.Iterator;
import java.util.List;

class LanternService$LanternEventReceiver$3 implements Runnable {
   final ILanternEvent event;
   final LanternService$LanternEventReceiver receiver;

   LanternService$LanternEventReceiver$3(LanternService$LanternEventReceiver receiver, ILanternEvent event) {
      this.receiver = receiver;
      this.event = event;
   }

   @Override
   public void run() {
      GroupMembersChangedEvent changedEvent = (GroupMembersChangedEvent)this.event;
      Object teamsMutex = this.receiver.service.m_teamsMutex;
      synchronized(teamsMutex) {
         // One event id can map to several EventData entries, and each one is handled in a
         // separate pass of this loop.
         Iterator eventIterator = CollectionUtils.makeNotNull((List)this.receiver.service.m_mapEvents.get(changedEvent.getEventId())).iterator();

         while(true) {
            if(!eventIterator.hasNext()) {
               break;
            }

            EventData data = (EventData)eventIterator.next();
            Group group = data.getGroup(changedEvent.getGroupId());
            if(group != null) {
               Iterator memberIterator = changedEvent.getMembers().iterator();

               while(memberIterator.hasNext()) {
                  GroupMember member = (GroupMember)memberIterator.next();
                  group.updateMember(member);
                  group.trimGroupMembers();
               }

               this.receiver.service.addMyGroup(data);
               // A change is broadcast only for the group's primary team, and not for a solo group
               // led by the current customer: a leader alone in a group of size 1 triggers
               // nothing, while a second member or a different leader does.
               if(NullSafeUtils.isEqual(group.getPrimaryTeamId(), data.team.getId()) && (group.size() > 1 || !group.isLeader(this.receiver.service.internalGetCustomerId()))) {
                  this.receiver.service.broadcastEventChange(data);
               }
            }

            // keep the team's copy of the same event in step
            Iterator teamEventIterator = CollectionUtils.makeNotNull((List)this.receiver.service.m_mapTeamEvents.get(data.team.getId())).iterator();

            while(teamEventIterator.hasNext()) {
               EventData teamData = (EventData)teamEventIterator.next();
               // Team lists can hold several events, so only entries with the same event id are
               // updated; addMyGroup runs for a match even when that copy lacks the group.
               if(teamData.event.getId().equals(data.event.getId())) {
                  group = teamData.getGroup(changedEvent.getGroupId());
                  if(group != null) {
                     Iterator memberIterator = changedEvent.getMembers().iterator();

                     while(memberIterator.hasNext()) {
                        GroupMember member = (GroupMember)memberIterator.next();
                        group.updateMember(member);
                        group.trimGroupMembers();
                     }
                  }

                  this.receiver.service.addMyGroup(teamData);
               }
            }
         }
      }

      this.receiver.service.updateNotificationCounts(true);
   }
}
