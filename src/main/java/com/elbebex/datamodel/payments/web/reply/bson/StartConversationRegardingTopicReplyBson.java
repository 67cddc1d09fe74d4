/*
 * Converts a StartConversationRegardingTopicReply to and from a Document holding a nested
 * conversation document and a message_id string. The Conversation is serialized through
 * BsonSerializer and deserialized through BsonUtils.getDocument.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.web.reply.StartConversationRegardingTopicReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class StartConversationRegardingTopicReplyBson implements ICustomBsonSerializer<StartConversationRegardingTopicReply> {

    @Override
    public StartConversationRegardingTopicReply fromDocument(Document doc) {
        // The conversation sub-document is rebuilt as a Conversation before the constructor runs,
        // and message_id is read as a plain string.
        return new StartConversationRegardingTopicReply(
                    BsonUtils.getDocument(doc, "conversation", Conversation.class),
                    BsonUtils.getString(doc, "message_id"));
    }
    
    @Override
    public Class getSupportedClass() {
        return StartConversationRegardingTopicReply.class;
    }

    @Override
    public Document toDocument(StartConversationRegardingTopicReply startConversationRegardingTopicReply) {
        // This path nests the conversation whatever its value, unlike the null-guarded nested
        // fields in PlaceOrderReplyBson.
        return new Document("conversation",     BsonSerializer.toDocument(startConversationRegardingTopicReply.getConversation()))
                   .append("message_id",       startConversationRegardingTopicReply.getMessageId());
    }
}
