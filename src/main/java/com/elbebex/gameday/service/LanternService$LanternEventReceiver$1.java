/*
 * Background work for conversation messages: takes topic, topic id and sender from either a silent
 * or a notifying message event, asks the service to refresh that conversation, broadcasts the
 * resulting reply within this app, then refreshes notification counts.
 */
package com.elbebex.gameday.service;

import android.content.Intent;

import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.event.SilentConversationMessageEvent;
import com.elbebex.datamodel.payments.event.notification.ConversationMessageNotificationEvent;
import com.elbebex.datamodel.payments.web.reply.GetConversationReply;
import com.elbebex.serialization.SerializationEngine;

class LanternService$LanternEventReceiver$1 implements Runnable {
   final ILanternEvent event;
   final LanternService$LanternEventReceiver receiver;

   LanternService$LanternEventReceiver$1(LanternService$LanternEventReceiver receiver, ILanternEvent event) {
      this.receiver = receiver;
      this.event = event;
   }

   @Override
   public void run() {
      String topicId;
      Conversation.ConversationTopic topic;
      String senderParticipantId;
      // The receiver hands only these two event types to this task, so the else branch's cast
      // assumes a ConversationMessageNotificationEvent.
      if(this.event instanceof SilentConversationMessageEvent) {
         SilentConversationMessageEvent silentEvent = (SilentConversationMessageEvent)this.event;
         topic = silentEvent.getTopic();
         topicId = silentEvent.getTopicId();
         senderParticipantId = silentEvent.getSenderParticipantId();
      } else {
         ConversationMessageNotificationEvent notificationEvent = (ConversationMessageNotificationEvent)this.event;
         topic = notificationEvent.getTopic();
         topicId = notificationEvent.getTopicId();
         senderParticipantId = notificationEvent.getSenderParticipantId();
      }

      GetConversationReply reply = this.receiver.service.updateConversationForTopic(topic, topicId, senderParticipantId);
      Intent intent = new Intent();
      intent.setAction(LanternService.conversationMessage);
      intent.setPackage(this.receiver.service.getPackageName());
      // The action name doubles as the extra key, and the reply is serialized as BASE64_ZIP_BSON,
      // so listeners must deserialize it with the same format.
      intent.putExtra(LanternService.conversationMessage, SerializationEngine.serializeToString(reply, SerializationEngine.SerializationType.BASE64_ZIP_BSON));
      this.receiver.service.sendBroadcast(intent);
      // Counts are refreshed only after the broadcast has been sent.
      this.receiver.service.updateNotificationCounts(true);
   }
}
