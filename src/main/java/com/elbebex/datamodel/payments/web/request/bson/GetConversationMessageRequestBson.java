package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetConversationMessageRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetConversationMessageRequest, keyed only by "message_id".
 */
public class GetConversationMessageRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetConversationMessageRequest.class;
	}

	@Override
	public Document toDocument(Object obj) {
		// The cast is unconditional, so any other type raises ClassCastException.
		return toDocument((GetConversationMessageRequest)obj);
	}

	@Override
	public GetConversationMessageRequest fromDocument(Document doc) {
		return new GetConversationMessageRequest(BsonUtils.getString(doc, "message_id"));
	}
	
	public Document toDocument(GetConversationMessageRequest rho) {
		return new Document("message_id", rho.getMessageId());
	}
}
