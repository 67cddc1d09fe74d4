/*
 * Turns a conversation message event into push-notification data: the base data plus conversation,
 * sender and topic fields, under the same keys the BSON form uses.
 */
package com.elbebex.datamodel.payments.event.notification.apns;

import org.bson.Document;

import com.elbebex.datamodel.event.apns.AbstractNotificationAPNSSerializer;
import com.elbebex.datamodel.payments.event.notification.ConversationMessageNotificationEvent;
import com.elbebex.util.NullSafeUtils;

public class ConversationMessageNotificationEventAPNS extends AbstractNotificationAPNSSerializer {

	@Override
	public Class getSupportedClass() {
		return ConversationMessageNotificationEvent.class;
	}
	
	protected Object getData(ConversationMessageNotificationEvent event) {
		Document data = super.internalGetData(event);
		data.put("conversation_id", event.getConversationId());
		data.put("sender_id", event.getSenderParticipantId());
		data.put("topic", NullSafeUtils.toEnumName(event.getTopic()));
		data.put("topic_id", event.getTopicId());
		return data;
	}

	@Override
	protected Object getData(Object obj) {
		// The cast makes Java pick the typed overload. Without it, this call would resolve to
		// itself and recurse until the stack overflows.
		return getData((ConversationMessageNotificationEvent)obj);
	}
}
