/*
 * Converts GetConversationMessagesSinceDateRequest to and from a BSON Document of five fields:
 * conversation_id, topic, topic_id, from_time and get_conversation. Writing turns the topic into
 * its enum name and the from time into a long via BsonUtils.toLong. Reading reverses each step
 * with BsonUtils.getEnum and BsonUtils.getDate.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;
import com.elbebex.datamodel.payments.web.request.GetConversationMessagesSinceDateRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class GetConversationMessagesSinceDateRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetConversationMessagesSinceDateRequest.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetConversationMessagesSinceDateRequest)obj);
	}

	@Override
	public GetConversationMessagesSinceDateRequest fromDocument(Document doc) {
		// Arguments must stay in constructor order: conversation id, topic, topic id, from time,
		// then the get-conversation flag.
		return new GetConversationMessagesSinceDateRequest(BsonUtils.getString(doc, "conversation_id"), 
				BsonUtils.getEnum(doc, "topic", ConversationTopic.class),
				BsonUtils.getString(doc, "topic_id"),
				BsonUtils.getDate(doc, "from_time"),
				BsonUtils.getBoolean(doc, "get_conversation"));
	}
	
	public Document toDocument(GetConversationMessagesSinceDateRequest rho) {
		final Document doc = new Document();
		doc.put("conversation_id", rho.getConversationId());
		doc.put("topic", NullSafeUtils.toEnumName(rho.getTopic()));
		doc.put("topic_id", rho.getTopicId());
		// Stored as a long so that getDate on the read side can rebuild the date from this same
		// key.
		doc.put("from_time", BsonUtils.toLong(rho.getFromTime()));
		doc.put("get_conversation", rho.isGetConversation());
		return doc;
	}
}
