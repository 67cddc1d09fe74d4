/*
 * Background handling of a group invite: loads event data for the invited group through the
 * service, then broadcasts a NEW_INVITE event and refreshes notification counts.
 */
package com.elbebex.gameday.service;

import android.content.Intent;

import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.datamodel.payments.event.notification.GroupInviteNotificationEvent;

class LanternService$LanternEventReceiver$2 implements Runnable {
   final ILanternEvent event;
   final LanternService$LanternEventReceiver receiver;

   LanternService$LanternEventReceiver$2(LanternService$LanternEventReceiver receiver, ILanternEvent event) {
      this.receiver = receiver;
      this.event = event;
   }

   @Override
   public void run() {
      this.receiver.service.getEventDataForGroup(((GroupInviteNotificationEvent)this.event).getGroupId());
      Intent intent = new Intent();
      intent.setAction(LanternService.lanternEvent);
      // No eventData extra is attached, unlike the other lantern broadcasts in these files, so
      // listeners get only the type.
      intent.putExtra(LanternService.eventType, "NEW_INVITE");
      this.receiver.service.sendBroadcast(intent);
      this.receiver.service.updateNotificationCounts(true);
   }
}
