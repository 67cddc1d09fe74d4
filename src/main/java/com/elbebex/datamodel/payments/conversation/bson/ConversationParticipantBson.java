/*
 * Converts a ConversationParticipant to and from a BSON Document holding its display name,
 * participant id, type and device. The participant is written as a nested document, with no _id of
 * its own, inside a conversation's participants list. The type is stored by enum name, and the
 * device is nested as its own document.
 */
package com.elbebex.datamodel.payments.conversation.bson;

import org.bson.Document;

import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.payments.conversation.ConversationParticipant;
import com.elbebex.datamodel.payments.conversation.ConversationParticipant.ParticipantType;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class ConversationParticipantBson implements ICustomBsonSerializer {

	@Override
	public ConversationParticipant fromDocument(Document doc) {
		ConversationParticipant p = new ConversationParticipant();
		p.setDisplayName(BsonUtils.getString(doc, "display_name"));
		p.setParticipantId(BsonUtils.getString(doc, "participant_id"));
		p.setType(BsonUtils.getEnum(doc, "type", ParticipantType.class));
		p.setDevice(BsonUtils.getDocument(doc, "device", Device.class));
		return p;
	}

	@Override
	public Class getSupportedClass() {
		return ConversationParticipant.class;
	}

	public Document toDocument(ConversationParticipant p) {
		// Unlike the conversation and message serializers, this one writes no _id. The participant
		// is identified only by participant_id, which is also its getId value.
		Document doc = new Document("display_name", p.getDisplayName());
		doc.put("participant_id", p.getParticipantId());
		doc.put("type", NullSafeUtils.toEnumName(p.getType()));
		// The device goes through the generic BsonSerializer on write and is read back by class
		// through BsonUtils.getDocument.
		doc.put("device", BsonSerializer.toDocument(p.getDevice()));
		return doc;
	}

	@Override
	public Document toDocument(Object obj) {
		// Uses an unchecked cast, so any object other than a ConversationParticipant throws
		// ClassCastException.
		return toDocument((ConversationParticipant)obj);
	}

}
