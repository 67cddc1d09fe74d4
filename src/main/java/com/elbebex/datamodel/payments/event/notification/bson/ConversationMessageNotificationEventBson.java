package com.elbebex.datamodel.payments.event.notification.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.AbstractNotificationEventBson;
import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;
import com.elbebex.datamodel.payments.event.notification.ConversationMessageNotificationEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class ConversationMessageNotificationEventBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return ConversationMessageNotificationEvent.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((ConversationMessageNotificationEvent)obj);
	}
	
	public Document toDocument(ConversationMessageNotificationEvent obj) {
		
		Document d = new Document();
		AbstractNotificationEventBson.getDetails(obj, d);
		
		d.put("conversation_id", obj.getConversationId());
		// The topic is stored as the enum's name string; fromDocument turns it back into a
		// ConversationTopic with getEnum.
		d.put("topic", NullSafeUtils.toEnumName(obj.getTopic()));
		d.put("topic_id", obj.getTopicId());
		d.put("sender_id", obj.getSenderParticipantId());

		return d;
	}

	@Override
	public ConversationMessageNotificationEvent fromDocument(Document doc) {
		
		String conversationId = BsonUtils.getString(doc, "conversation_id");
		ConversationTopic topic = BsonUtils.getEnum(doc, "topic", ConversationTopic.class);
		String topicId = BsonUtils.getString(doc, "topic_id");
		String senderParticipantId = BsonUtils.getString(doc, "sender_id");

		ConversationMessageNotificationEvent evt = new ConversationMessageNotificationEvent(
				conversationId, topic, topicId, senderParticipantId);
		// populateDetails runs after construction because the shared details are set on the built
		// event rather than passed to the constructor.
		AbstractNotificationEventBson.populateDetails(evt, doc);
		return evt;
	}
}
