/*
 * Broadcast receiver for conversation updates from LanternService. It decodes the BASE64_ZIP_BSON
 * extra into a conversation reply and binds that conversation to the view when its topic is this
 * order's id. It appends the messages when they belong to the view's conversation and then shows
 * the conversation panel. Nothing happens when the reply has no message.
 */
package com.elbebex.gameday.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.web.reply.GetConversationReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.ConversationView;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.Map;

class LsiProductsActivity$ConversationReceiver extends BroadcastReceiver {
	final LsiProductsActivity activity;

	LsiProductsActivity$ConversationReceiver( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public void onReceive( Context context, Intent intent ) {
		GetConversationReply conversationReceived = (GetConversationReply) SerializationEngine.deserialize( AndroidUtils.getIntentStringExtra( intent, LanternService.conversationMessage ), GetConversationReply.class, SerializationType.BASE64_ZIP_BSON );
		Map<String, ConversationMessage> messageDictionary = CollectionUtils.makeNotNull( conversationReceived.getMessages() );
		// Only the first message is used to tell which conversation the batch belongs to; all
		// messages are appended below.
		ConversationMessage message = (ConversationMessage) CollectionUtils.getFirst( messageDictionary.values() );
		if (message!= null) {
			ConversationView conversationView = (ConversationView) this.activity.findViewById( R.id.viewConversation );
			// Binding comes before the id check below, so messages for this order's conversation
			// appear even if the view held no conversation yet.
			if (conversationReceived.getConversation()!= null && conversationReceived.getConversation().getTopic() == ConversationTopic.ORDER_ID && this.activity.m_order!= null && NullSafeUtils.isEqual( conversationReceived.getConversation().getTopicId(), this.activity.m_order.getId() )) {
				conversationView.setConversation( conversationReceived.getConversation() );
			}
			if (conversationView.getConversation()!= null && NullSafeUtils.isEqual( conversationView.getConversation().getId(), message.getConversationId() )) {
				// Whether the view is at the bottom is read before adding, because added messages
				// change it; the view follows new messages only if it was already there.
				boolean isAtBottom = conversationView.isAtBottom();
				conversationView.addMessages( messageDictionary.values() );
				if (isAtBottom) {
					conversationView.scrollToBottom();
				}
			}
			this.activity.showConversation();
		}
	}
}
