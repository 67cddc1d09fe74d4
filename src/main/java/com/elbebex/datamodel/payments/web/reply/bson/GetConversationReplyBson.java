/*
 * Converts a GetConversationReply, made of one Conversation and its messages, to and from a BSON
 * Document with conversation and messages. The conversation is a nested document. The messages are
 * written as a list of documents and read back as a list of ConversationMessage.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.web.reply.GetConversationReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

public class GetConversationReplyBson implements ICustomBsonSerializer {
	@Override
	public GetConversationReply fromDocument(Document document) {
		return new GetConversationReply(
				BsonUtils.getDocument(document, "conversation", Conversation.class),
				BsonUtils.getList(document, "messages", ConversationMessage.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetConversationReply.class;
	}

	public Document toDocument(GetConversationReply data) {
		Document document = new Document();
		document.put("conversation", BsonSerializer.toDocument(data.getConversation()));
		// The reply exposes its messages as a map, so only the map's values are written and its
		// keys are not stored. The values go out in the order the map returns them, and a list
		// comes back on read.
		document.put("messages", BsonUtils.toDocumentList(CollectionUtils.makeNotNull(data.getMessages()).values()));
		return document;
	}
	
	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((GetConversationReply) data);
	}
	
}
