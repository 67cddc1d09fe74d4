package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.web.reply.GetConversationReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

/**
 * Converts GetConversationReply: one Conversation plus its messages.
 */
public class GetConversationReplyBson implements ICustomBsonSerializer {
	@Override
	public GetConversationReply fromDocument(bc document) {
		return new GetConversationReply(
				BsonUtils.getDocument(document, "conversation", Conversation.class),
				BsonUtils.getList(document, "messages", ConversationMessage.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetConversationReply.class;
	}

	public bc toDocument(GetConversationReply data) {
		bc document = new bc();
		document.b("conversation", BsonSerializer.toDocument(data.getConversation()));
		// Only the values of the messages collection are stored; its keys are dropped.
		// fromDocument reads the values back as a plain ConversationMessage list.
		document.b("messages", BsonUtils.toDocumentList(CollectionUtils.makeNotNull(data.getMessages()).values()));
		return document;
	}
	
	@Override
	public bc toDocument(Object data) {
		return toDocument((GetConversationReply) data);
	}
	
}
