/*
 * Converts a SilentConversationMessageEvent to and from a BSON Document that holds the
 * conversation id, the topic, the topic id and the sender id, beside the common event fields
 * handled by LanternEventBson. The topic is stored as its enum constant name.
 */
package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;
import com.elbebex.datamodel.payments.event.SilentConversationMessageEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class SilentConversationMessageEventBson implements ICustomBsonSerializer
{
	@Override
	public SilentConversationMessageEvent fromDocument(Document document)
	{
		// The constructor takes conversation_id, topic, topic_id and sender_id in that order, and
		// the topic is rebuilt by getEnum from its stored name.
		SilentConversationMessageEvent result = new SilentConversationMessageEvent(BsonUtils.getString(document, "conversation_id"), BsonUtils.getEnum(document, "topic", ConversationTopic.class), BsonUtils.getString(document, "topic_id"), BsonUtils.getString(document, "sender_id"));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return SilentConversationMessageEvent.class;
	}
	
	public Document toDocument(SilentConversationMessageEvent obj)
	{
		Document result = new Document();
		LanternEventBson.getDetails(obj, result);
		result.put("conversation_id", obj.getConversationId());
		// The topic is written as its constant name, so renaming a ConversationTopic constant
		// would leave stored documents that no longer match.
		result.put("topic", NullSafeUtils.toEnumName(obj.getTopic()));
		result.put("topic_id", obj.getTopicId());
		// The getter is named for the sender participant id, but the value is stored under
		// sender_id, which is the key that fromDocument reads.
		result.put("sender_id", obj.getSenderParticipantId());
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((SilentConversationMessageEvent)object);
	}
}
