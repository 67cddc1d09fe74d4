/*
 * Maps a StartConversationRegardingTopicRequest to and from a flat BSON Document holding a topic,
 * a topic id, the initiating participant's id and a message. The topic is the only value that is
 * not a string. It is written through NullSafeUtils.toEnumName and read back with
 * BsonUtils.getEnum as a Conversation.ConversationTopic, so those two helpers have to agree on the
 * stored form.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.web.request.StartConversationRegardingTopicRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class StartConversationRegardingTopicRequestBson implements ICustomBsonSerializer{
    @Override
    public StartConversationRegardingTopicRequest fromDocument(Document document){
        return new StartConversationRegardingTopicRequest(
            BsonUtils.getEnum(document, "topic", Conversation.ConversationTopic.class),
            BsonUtils.getString(document, "topic_id"),
            BsonUtils.getString(document, "initiator_participant_id"),
            BsonUtils.getString(document, "message")
        );
    }

    @Override
    public Class getSupportedClass(){
        return StartConversationRegardingTopicRequest.class;
    }

    @Override
    public Document toDocument(Object request){
        return toDocument((StartConversationRegardingTopicRequest) request);
    }

    public Document toDocument(StartConversationRegardingTopicRequest request){
        // All four keys are put whatever their value, so a null getter result leaves a key with a
        // null value rather than an absent key.
        Document document = new Document();
        document.put("topic", NullSafeUtils.toEnumName(request.getTopic()));
        document.put("topic_id", request.getTopicId());
        document.put("initiator_participant_id", request.getInitiatorParticipantId());
        document.put("message", request.getMessage());
        return document;
    }
}
