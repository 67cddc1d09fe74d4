/*
 * Converts a Conversation to and from a BSON Document, using snake_case field names and the
 * document _id for the conversation id. Participants are written as a list of nested documents and
 * read back as ConversationParticipant objects, and the start time and topic are stored in encoded
 * form. getSupportedClass reports Conversation as the type this serializer handles.
 */
package com.elbebex.datamodel.payments.conversation.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;
import com.elbebex.datamodel.payments.conversation.ConversationParticipant;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class ConversationBson implements ICustomBsonSerializer {

	@Override
	public Conversation fromDocument(Document doc) {
		Conversation c = new Conversation();
		c.setId(BsonUtils.getId(doc));
		// Elements are requested as ConversationParticipant, the shape that
		// ConversationParticipantBson writes.
		c.setParticipants(BsonUtils.getList(doc, "participants", ConversationParticipant.class));
		c.setInitiatorParticipantId(BsonUtils.getString(doc, "initiator_participant_id"));
		c.setInitiatedTime(BsonUtils.getDate(doc, "initiated_time"));
        c.setTopic(BsonUtils.getEnum(doc, "topic", ConversationTopic.class));
        c.setTopicId(BsonUtils.getString(doc, "topic_id"));
		return c;
	}

	@Override
	public Class getSupportedClass() {
		return Conversation.class;
	}

	public Document toDocument(Conversation c) {
		Document doc = new Document("_id", c.getId());
		doc.put("participants", BsonUtils.toDocumentList(c.getParticipants()));
		doc.put("initiator_participant_id", c.getInitiatorParticipantId());
		// The time is stored as a number through BsonUtils.toLong and read back with getDate, so
		// these two calls must agree on the encoding.
		doc.put("initiated_time", BsonUtils.toLong(c.getInitiatedTime()));
        // The topic is stored by its enum name, so renaming a ConversationTopic constant would
        // leave stored documents holding a name that no longer matches.
        doc.put("topic", NullSafeUtils.toEnumName(c.getTopic()));
        doc.put("topic_id", c.getTopicId());
		return doc;
	}

	@Override
	public Document toDocument(Object obj) {
		// Uses an unchecked cast, so any object other than a Conversation throws
		// ClassCastException.
		return toDocument((Conversation)obj);
	}

}
