package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.AcknowledgeMessageRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class AcknowledgeMessageRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return AcknowledgeMessageRequest.class;
	}
	
	public AcknowledgeMessageRequest fromDocument(Document document) {
		String recipientParticipantId = BsonUtils.getString(document, "recipient_participant_id");
		String messageId = BsonUtils.getString(document, "message_id");
		AcknowledgeMessageRequest result = new AcknowledgeMessageRequest(recipientParticipantId, messageId);
		return result;
	}
	
	public Document toDocument(AcknowledgeMessageRequest request) {
		Document result = new Document("recipient_participant_id", request.getRecipientParticipantId());
		result.put("message_id", request.getMessageId());
		return result;
	}
	
	/**
	 * This is the untyped entry point required by ICustomBsonSerializer. Any object that is not an
	 * AcknowledgeMessageRequest fails the cast with a ClassCastException.
	 */
	@Override public Document toDocument(Object o) { return toDocument((AcknowledgeMessageRequest) o); }

}
