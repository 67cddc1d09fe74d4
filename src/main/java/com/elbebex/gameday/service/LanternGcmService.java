package com.elbebex.gameday.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.datamodel.event.INotificationEvent;
import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;
import com.elbebex.datamodel.payments.event.notification.ConversationMessageNotificationEvent;
import com.elbebex.datamodel.payments.event.notification.GroupInviteNotificationEvent;
import com.elbebex.datamodel.payments.event.notification.UpcomingGameNotificationEvent;
import com.elbebex.gameday.activity.LsiProductsActivity;
import com.elbebex.gameday.activity.LsiTeamsActivity;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.PreferenceUtil;
import com.elbebex.gameday.util.PreferenceUtil.PrefName;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;
import com.elbebex.serialization.StringSet;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * Custom {@link GcmListenerService} used to handle push notification events.
 * It deserializes the payload into a {@link ILanternEvent}.
 * If it is an {@link INotificationEvent}, then it fires a status bar notification.
 */
public class LanternGcmService extends GcmListenerService {
	@Override
	public void onMessageReceived(String sFrom, Bundle data)
	{
		// A missing or empty payload is ignored without a broadcast or notification.
		String sPayload = data.getString("payload");
		
		if (!NullSafeUtils.isEmpty(sPayload))
		{
			// A payload that deserializes to null is also ignored.
			ILanternEvent event = (ILanternEvent) SerializationEngine.deserialize(sPayload, ILanternEvent.class, SerializationType.BASE64_ZIP_BSON);
			
			if (event != null)
			{
				// always fire off the Lantern event no matter what it is (let people ignore it if they want to)
				Intent lanternEvent = new Intent(LanternService.lanternEvent);
				lanternEvent.setPackage(getPackageName());
				lanternEvent.putExtra(LanternService.eventType, event.getEventName());
				// The original encoded payload is forwarded, so receivers must decode it with the
				// same BASE64_ZIP_BSON format.
				lanternEvent.putExtra(LanternService.eventData, sPayload);
				
				// The broadcast goes out for every decoded event, even one that never becomes a
				// notification.
				sendBroadcast(lanternEvent);
				
				// only make a notification if it is of that type
				if (event instanceof INotificationEvent)
				{
					// choose intent destination based on type of event
					Intent intent = null;
					if(event instanceof ConversationMessageNotificationEvent) {
						ConversationMessageNotificationEvent convo = (ConversationMessageNotificationEvent) event;
						// A conversation with any other topic leaves intent null, so it falls
						// through to the products screen.
						if(convo.getTopic() == ConversationTopic.GROUP_ID) {
							Log.d("event group id", convo.getTopicId());
							intent = new Intent(getApplicationContext(), LsiTeamsActivity.class);
							intent.putExtra("GROUP", convo.getTopicId());//String
						}
					}
					
					// This is a separate if, not an else, and the two kinds of event are checked
					// independently. If an event matched both a conversation and one of these
					// types, this later branch would replace the conversation intent.
					if(event instanceof UpcomingGameNotificationEvent) {
						UpcomingGameNotificationEvent game = (UpcomingGameNotificationEvent) event;
						intent = new Intent(getApplicationContext(), LsiTeamsActivity.class);
						intent.putExtra("TEAM", game.getPrimaryTeamId());//String
					}
					else if(event instanceof GroupInviteNotificationEvent) {
						GroupInviteNotificationEvent invite = (GroupInviteNotificationEvent) event;
						intent = new Intent(getApplicationContext(), LsiTeamsActivity.class);
						intent.putExtra("RSVP", invite.getGroupId());//String
					}
					// fall back to the products screen
					if (intent == null)
						intent = new Intent(getApplicationContext(), LsiProductsActivity.class);
					
					// don't fire the notification if we're on a visible activity
					StringSet ss = (StringSet) PreferenceUtil.getObject(PrefName.VISIBLE_ACTIVITIES, getApplicationContext(), StringSet.class);
					// Notification is shown only when the stored set is null or empty. When any
					// activity is recorded as visible, only the broadcast happens.
					if (ss == null || CollectionUtils.isEmpty(ss.getSetStrings()))
					{
						INotificationEvent notification = (INotificationEvent) event;
						AndroidUtils.notifyUser(getApplicationContext(), 
								notification.getTitle(), 
								notification.getContent(), 
								intent,
								notification.getAlertMechanisms());
					}
				}
			}
		}
	}
}
