/*
 * Converts GetConversationForTopicRequest to and from a BSON Document with a topic and a topic_id.
 * The topic enum is written as its name through NullSafeUtils.toEnumName and read back as a
 * ConversationTopic through BsonUtils.getEnum, so the stored text must match a constant name.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;
import com.elbebex.datamodel.payments.web.request.GetConversationForTopicRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class GetConversationForTopicRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetConversationForTopicRequest.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetConversationForTopicRequest)obj);
	}

	@Override
	public GetConversationForTopicRequest fromDocument(Document doc) {
		// Arguments follow constructor order: topic first, then topic_id.
		return new GetConversationForTopicRequest(BsonUtils.getEnum(doc, "topic", ConversationTopic.class), 
				BsonUtils.getString(doc, "topic_id"));
	}

	public Document toDocument(GetConversationForTopicRequest rho) {
		final Document doc = new Document();
		// Stores the enum's name string rather than the enum object, which is the form getEnum
		// expects when reading.
		doc.put("topic", NullSafeUtils.toEnumName(rho.getTopic()));
		doc.put("topic_id", rho.getTopicId());
		return doc;
	}
}
