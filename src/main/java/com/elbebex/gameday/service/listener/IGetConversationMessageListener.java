/*
 * Callback pair for loading one ConversationMessage; the failure callback carries no detail.
 */
package com.elbebex.gameday.service.listener;

import com.elbebex.datamodel.payments.conversation.ConversationMessage;

public interface IGetConversationMessageListener {
	
	public void onConversationMessageLoaded(ConversationMessage conversationMessage);
	
	public void onGetConversationMessageFailed();
	
}
