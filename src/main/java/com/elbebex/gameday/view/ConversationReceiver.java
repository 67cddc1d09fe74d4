/*
 * Merges conversation updates that arrive as broadcasts into the chat view of one GroupTileView.
 * Each intent carries a serialized GetConversationReply. The messages are applied only when they
 * belong to the conversation the tile already shows. The tile registers this receiver in onResume
 * and unregisters it in onPause.
 */
package com.elbebex.gameday.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.web.reply.GetConversationReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.Map;

class ConversationReceiver extends BroadcastReceiver {
	final GroupTileView tileView;
	
	ConversationReceiver(GroupTileView tileView) {
		this.tileView = tileView;
	}
	
	@Override
	public void onReceive(Context context, Intent data) {
		// get the reply & check the message to see if it is for this conversation
		GetConversationReply conversation = SerializationEngine.deserialize(AndroidUtils.getIntentStringExtra(data, LanternService.conversationMessage), GetConversationReply.class, SerializationEngine.SerializationType.BASE64_ZIP_BSON);
		// A null message map becomes empty, so a reply without messages gets no further than the
		// null check below.
		Map<?, ConversationMessage> messages = CollectionUtils.makeNotNull(conversation.getMessages());
		// Only the first message's conversation id is checked, so every message in one reply is
		// taken to share that conversation.
		ConversationMessage any = CollectionUtils.getFirst(messages.values());
		if (any != null) {
			ConversationView convView = AndroidUtils.findView(tileView, R.id.conversationView, ConversationView.class);
			if (convView.getConversation() != null &&
				NullSafeUtils.isEqual(convView.getConversation().getId(), any.getConversationId())) {
				// The position is read before adding, so a reader scrolled up to older messages is
				// not pulled down unless the tile is not maximized.
				boolean bMoveToEnd = convView.isAtBottom();
				if (conversation.getConversation() != null) {
					convView.setConversation(conversation.getConversation());
				}
				convView.addMessages(messages.values());
				if (bMoveToEnd || !tileView.m_experience.maximized) {
					convView.scrollToBottom();
				}
			}
		}
	}
};
