/*
 * Stores the messages of a GetConversationMessagesReply under messages as nested documents.
 * fromDocument rebuilds each element as a ConversationMessage.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.web.reply.GetConversationMessagesReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetConversationMessagesReplyBson implements ICustomBsonSerializer {
	@Override
	public GetConversationMessagesReply fromDocument(Document document) {
		return new GetConversationMessagesReply(
				BsonUtils.getList(document, "messages", ConversationMessage.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetConversationMessagesReply.class;
	}

	/**
	 * The getter on the reply is getConversationMessages, while the key stays messages, the same
	 * key that fromDocument reads.
	 */
	public Document toDocument(GetConversationMessagesReply data) {
		return new Document("messages", BsonUtils.toDocumentList(data.getConversationMessages()));
	}
	
	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((GetConversationMessagesReply) data);
	}
	
}
