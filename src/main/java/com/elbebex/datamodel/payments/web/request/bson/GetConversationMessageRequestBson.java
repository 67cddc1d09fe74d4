package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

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
	public bc toDocument(Object obj) {
		// The cast is unconditional, so any other type raises ClassCastException.
		return toDocument((GetConversationMessageRequest)obj);
	}

	@Override
	public GetConversationMessageRequest fromDocument(bc doc) {
		return new GetConversationMessageRequest(BsonUtils.getString(doc, "message_id"));
	}
	
	public bc toDocument(GetConversationMessageRequest rho) {
		return new bc("message_id", rho.getMessageId());
	}
}
