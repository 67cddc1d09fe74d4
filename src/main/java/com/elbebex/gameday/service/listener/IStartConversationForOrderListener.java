/*
 * Callback pair for starting an order's conversation: success gives the Conversation and its id,
 * failure nothing.
 */
package com.elbebex.gameday.service.listener;

import com.elbebex.datamodel.payments.conversation.Conversation;

public interface IStartConversationForOrderListener {
	
	public void onConversationStarted(Conversation conversation, String sConversationId);
	
	public void onConversationFailed();
	
}
