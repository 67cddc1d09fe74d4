/*
 * Receives lantern event broadcasts, deserializes the eventData extra into an event and dispatches
 * by type. Delivery events start or stop delivery staff tracking, and refunds raise a user
 * notification directly. Conversation and group events are handed to the numbered Runnable classes
 * through runOffUIThread, because onReceive runs on the main thread. Event types not matched here
 * are dropped.
 */
package com.elbebex.gameday.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.datamodel.event.INotificationEvent;
import com.elbebex.datamodel.payments.event.GroupMeetingDetailsChangedEvent;
import com.elbebex.datamodel.payments.event.GroupMembersChangedEvent;
import com.elbebex.datamodel.payments.event.SilentConversationMessageEvent;
import com.elbebex.datamodel.payments.event.notification.ConversationMessageNotificationEvent;
import com.elbebex.datamodel.payments.event.notification.GroupInviteNotificationEvent;
import com.elbebex.datamodel.payments.event.notification.OrderCompletedNotificationEvent;
import com.elbebex.datamodel.payments.event.notification.OrderOutForDeliveryNotificationEvent;
import com.elbebex.datamodel.payments.event.notification.OrderRefundedNotificationEvent;
import com.elbebex.gameday.activity.LsiProductsActivity;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serialization.SerializationEngine;

class LanternService$LanternEventReceiver extends BroadcastReceiver {
   final LanternService service;

   LanternService$LanternEventReceiver(LanternService service) {
      this.service = service;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // The extra is decoded with the same BASE64_ZIP_BSON format that the service's broadcasts
      // use.
      ILanternEvent event = (ILanternEvent)SerializationEngine.deserialize(AndroidUtils.getIntentStringExtra(intent, LanternService.eventData), ILanternEvent.class, SerializationEngine.SerializationType.BASE64_ZIP_BSON);
      if(event instanceof OrderOutForDeliveryNotificationEvent) {
         this.service.listenForDeliveryStaff(((OrderOutForDeliveryNotificationEvent)event).getOrderId(), ((OrderOutForDeliveryNotificationEvent)event).getDeliveryStaff());
      } else {
         Intent activityIntent;
         if(event instanceof OrderCompletedNotificationEvent) {
            // Completion clears the tracked staff so the ingress and egress checks in Callbacks
            // stop matching, then stops the staff and fulfillment-device scans under the scanner
            // lock; a null scanner is skipped.
            this.service.m_deliveryStaff = null;
            Object scannerMutex = this.service.m_locationScannerMutex;
            synchronized(scannerMutex) {
               if(this.service.m_locationScanner != null) {
                  this.service.m_locationScanner.stopStaffScan();
                  this.service.m_locationScanner.stopOFDScan();
               }
            }
         } else if(event instanceof OrderRefundedNotificationEvent) {
            // Refund notifications open the products screen when tapped.
            activityIntent = new Intent(this.service.getApplicationContext(), LsiProductsActivity.class);
            AndroidUtils.notifyUser(this.service.getApplicationContext(), ((INotificationEvent)event).getTitle(), ((INotificationEvent)event).getContent(), activityIntent, ((INotificationEvent)event).getAlertMechanisms());
         } else if(!(event instanceof SilentConversationMessageEvent) && !(event instanceof ConversationMessageNotificationEvent)) {
            if(event instanceof GroupInviteNotificationEvent) {
               AndroidUtils.runOffUIThread(new LanternService$LanternEventReceiver$2(this, event));
            } else if(event instanceof GroupMembersChangedEvent) {
               AndroidUtils.runOffUIThread(new LanternService$LanternEventReceiver$3(this, event));
            } else if(event instanceof GroupMeetingDetailsChangedEvent) {
               AndroidUtils.runOffUIThread(new LanternService$LanternEventReceiver$4(this, event));
            }
         } else {
            AndroidUtils.runOffUIThread(new LanternService$LanternEventReceiver$1(this, event));
         }
      }

   }
}
